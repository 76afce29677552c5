package mods.flammpfeil.slashblade.util;

import net.minecraft.entity.Entity;

public class Suu_Q_Util {
	/** How far, in blocks, a thrower may stand from what it spawned. */
	public static final double MAX_DISTANCE = 8.0D;

	/** Whether a known thrower stands farther than MAX_DISTANCE from the entity. */
	public static boolean Fix_Distance(Entity thrower, Entity entity) {
		// With no thrower the entity never counts as too far.
		if (thrower == null)
			return false;
		double dx = thrower.field_70165_t - entity.field_70165_t;
		double dy = thrower.field_70163_u - entity.field_70163_u;
		double dz = thrower.field_70161_v - entity.field_70161_v;
		// The squared compare skips the root; exactly 8 blocks is not too far.
		return dx * dx + dy * dy + dz * dz > MAX_DISTANCE * MAX_DISTANCE;
	}
}
