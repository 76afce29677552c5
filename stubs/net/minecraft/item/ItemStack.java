// Host stand-in.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
	private final Item item;
	public NBTTagCompound field_77990_d;
	/**
	 * Enchantments live in this map here; Minecraft keeps them in the stack's tag.
	 */
	public final Map<Integer, Integer> enchantments = new HashMap<Integer, Integer>();
	public ItemStack(Item item) { this.item = item; }
	public Item func_77973_b() { return item; }
}
