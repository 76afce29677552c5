// Host stand-in: a plain mob.
package net.minecraft.entity;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
	public ItemStack heldItem;
	protected float health = 20.0F;

	public EntityLivingBase(World world) { super(world); }
	public float func_70047_e() { return field_70131_O * 0.85F; }
	public ItemStack func_70694_bm() { return heldItem; }
	public Random func_70681_au() { return field_70146_Z; }
	public float func_110143_aJ() { return health; }

	public boolean func_70097_a(DamageSource source, float amount) {
		// Refuses every such hit here; Minecraft still deals the part above the last hit's damage.
		if (field_70172_ad > 10)
			return false;
		health -= amount;
		field_70172_ad = 20;
		if (health <= 0)
			func_70106_y();
		return true;
	}

	public void func_70071_h_() {
		if (field_70172_ad > 0)
			field_70172_ad--;
	}
}
