// Host stand-in.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityFireball extends Entity {
	public EntityLivingBase field_70235_a;

	public EntityFireball(World world) { super(world); }

	public boolean func_70097_a(DamageSource source, float amount) {
		Entity by = source.func_76346_g();
		if (by == null)
			return false;
		// Reverses the motion here; Minecraft points it along the attacker's look vector.
		field_70159_w = -field_70159_w;
		field_70181_x = -field_70181_x;
		field_70179_y = -field_70179_y;
		if (by instanceof EntityLivingBase)
			field_70235_a = (EntityLivingBase) by;
		return true;
	}
}
