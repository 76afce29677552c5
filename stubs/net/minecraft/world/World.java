// Host stand-in.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.IEntitySelector;
import net.minecraft.entity.Entity;
import net.minecraft.util.AxisAlignedBB;

public class World {
	public final boolean field_72995_K;
	public int skyLight, blockLight; // 0 to 15
	public final List<Entity> loadedEntityList = new ArrayList<Entity>();

	public World(boolean isRemote) {
		field_72995_K = isRemote;
	}

	/**
	 * Particles are dropped here; Minecraft passes them to the world's listeners.
	 */
	public void func_72869_a(String particle, double x, double y, double z, double vx, double vy, double vz) {}
	public boolean func_72838_d(Entity entity) { return loadedEntityList.add(entity); }

	public Entity func_73045_a(int id) {
		for (Entity entity : loadedEntityList)
			if (entity.func_145782_y() == id)
				return entity;
		return null;
	}

	public List<Entity> func_94576_a(Entity exclude, AxisAlignedBB box, IEntitySelector selector) {
		List<Entity> list = new ArrayList<Entity>();
		for (Entity e : loadedEntityList)
			if (e != exclude && !e.field_70128_L && e.boundingBox().func_72326_a(box) && selector.func_82704_a(e))
				list.add(e);
		return list;
	}

	/** The host's tick. */
	public void updateEntities() {
		for (Entity entity : new ArrayList<Entity>(loadedEntityList))
			if (!entity.field_70128_L) {
				entity.field_70173_aa++;
				entity.func_70071_h_();
			}
		loadedEntityList.removeIf(entity -> entity.field_70128_L);
	}
}
