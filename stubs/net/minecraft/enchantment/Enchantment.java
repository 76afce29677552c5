// Host stand-in.
package net.minecraft.enchantment;

public class Enchantment {
	public static final Enchantment field_77345_t = new Enchantment(48);
	public final int field_77352_x;
	public Enchantment(int id) { this.field_77352_x = id; }
}
