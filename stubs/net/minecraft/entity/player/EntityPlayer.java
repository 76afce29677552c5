// Host stand-in.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
	public boolean field_82175_bq;
	public EntityPlayer(World world) { super(world); }

	/**
	 * Nothing clears this flag here; Minecraft resets it when the swing ends.
	 */
	public void func_71038_i() { field_82175_bq = true; }
}
