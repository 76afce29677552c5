/*
 * Moves a slash entity from its thrower's eye along the thrower's yaw and pitch. When the world is
 * not remote, it hurts living entities whose boxes overlap its own. Construct it, then call
 * setInitialSpeed and setLifeTime before adding it to a world. The world raises the tick count
 * before each update, so with lifeTime left at 0 the drive is removed after its first update.
 */
package mods.flammpfeil.slashblade;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/** A drive slash: flies from its thrower's eye and hurts what it meets until its lifetime ends. */
public class EntityDrive extends Entity {

	protected EntityLivingBase thrower;
	protected float attackDamage;
	protected boolean multiHit;
	protected float roll;
	protected int lifeTime;
	/**
	 * Entities already hurt; without multiHit each one takes damage at most once per drive.
	 */
	protected Set<Entity> alreadyHitEntity = new HashSet<Entity>();

	public EntityDrive(World world, EntityLivingBase thrower, float attackDamage, boolean multiHit, float roll) {
		super(world);
		this.thrower = thrower;
		this.attackDamage = attackDamage;
		this.multiHit = multiHit;
		this.roll = roll;
		func_70012_b(thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e(),
				thrower.field_70161_v, thrower.field_70177_z, thrower.field_70125_A);
	}

	/**
	 * Needs the angles set by the constructor. Yaw 0, pitch 0 and speed 1.25 give motion (0, 0,
	 * 1.25), straight along +z.
	 */
	public void setInitialSpeed(float speed) {
		double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A);
		field_70159_w = -Math.sin(yaw) * Math.cos(pitch) * speed;
		field_70181_x = -Math.sin(pitch) * speed;
		field_70179_y = Math.cos(yaw) * Math.cos(pitch) * speed;
	}

	public void setLifeTime(int lifeTime) {
		this.lifeTime = lifeTime;
	}

	@Override
	public void func_70071_h_() {
		func_70091_d(field_70159_w, field_70181_x, field_70179_y);
		if (!field_70170_p.field_72995_K) {
			// add runs before the multiHit check, so every hit is recorded even when repeat hits
			// are let through.
			for (Entity entity : field_70170_p.func_94576_a(thrower, boundingBox(), ItemSlashBlade.AttackableSelector))
				if (alreadyHitEntity.add(entity) || multiHit)
					entity.func_70097_a(DamageSource.func_76358_a(thrower), attackDamage);
		}
		if (field_70173_aa >= lifeTime)
			func_70106_y();
	}

	@Override
	protected void func_70088_a() {}

	@Override
	protected void func_70037_a(NBTTagCompound tag) {}

	@Override
	protected void func_70014_b(NBTTagCompound tag) {}
}
