// Host stand-in.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

public class DamageSource {
	/**
	 * The type is dropped here; Minecraft keeps it on the source.
	 */
	public DamageSource(String type) {}
	public static DamageSource func_76358_a(EntityLivingBase mob) { return new EntityDamageSource("mob", mob); }
	public Entity func_76346_g() { return null; }
}
