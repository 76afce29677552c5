// Host stand-in.
package net.minecraft.entity;

import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class Entity {
	private static int nextEntityID = 1;
	public double field_70165_t, field_70163_u, field_70161_v, field_70159_w, field_70181_x, field_70179_y;
	public float field_70177_z, field_70125_A, field_70129_M, field_70130_N = 0.6F, field_70131_O = 1.8F;
	public int field_70173_aa, field_70172_ad;
	public Entity field_70154_o, field_70153_n;
	public World field_70170_p;
	public Random field_70146_Z = new Random();
	public boolean field_70128_L;
	private final int entityID = nextEntityID++;
	private final DataWatcher dataWatcher = new DataWatcher();

	public Entity(World world) {
		field_70170_p = world;
		func_70088_a();
	}

	protected void func_70088_a() {}
	protected void func_70037_a(NBTTagCompound tag) {}
	protected void func_70014_b(NBTTagCompound tag) {}
	public DataWatcher func_70096_w() { return dataWatcher; }
	public int func_145782_y() { return entityID; }
	public void func_70071_h_() {}
	public void func_70106_y() { field_70128_L = true; }
	public boolean func_70097_a(DamageSource source, float amount) { return false; }
	public boolean func_70027_ad() { return false; }
	public void func_85030_a(String sound, float volume, float pitch) {}

	public void func_70105_a(float width, float height) { field_70130_N = width; field_70131_O = height; }

	public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
		field_70165_t = x;
		field_70163_u = y + field_70129_M;
		field_70161_v = z;
		field_70177_z = yaw;
		field_70125_A = pitch;
	}

	/**
	 * Adds the whole offset with no collision checks, unlike Minecraft, which stops the entity at
	 * blocks.
	 */
	public void func_70091_d(double dx, double dy, double dz) { field_70165_t += dx; field_70163_u += dy; field_70161_v += dz; }

	public AxisAlignedBB boundingBox() {
		double y = field_70163_u - field_70129_M, w = field_70130_N / 2.0D;
		return new AxisAlignedBB(field_70165_t - w, y, field_70161_v - w, field_70165_t + w, y + field_70131_O, field_70161_v + w);
	}

	/**
	 * Uses the world's two fixed levels, not the light at the entity's block as Minecraft does.
	 */
	public int func_70070_b(float partialTicks) { return field_70170_p.skyLight << 20 | field_70170_p.blockLight << 4; }

	public float func_70013_c(float partialTicks) { return Math.max(field_70170_p.skyLight, field_70170_p.blockLight) / 15.0F; }
}
