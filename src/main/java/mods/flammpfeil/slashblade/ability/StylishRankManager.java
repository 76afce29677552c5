/*
 * Keeps a pending attack type and a point total for each entity in weak maps, which drop an
 * entity's entries once nothing else holds it. doAttack adds the pending type's points and leaves
 * the type set, so each later call adds them again. With no type set, doAttack does nothing.
 */
package mods.flammpfeil.slashblade.ability;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.Entity;

/** Scores each entity's attacks in memory; every RANK_POINTS points is one stylish rank. */
public class StylishRankManager {
	public static final int RANK_POINTS = 10;

	public enum AttackTypes {
		DestructObject(5), Spear(10);

		public final int points;

		AttackTypes(int points) {
			this.points = points;
		}
	}

	private static final Map<Entity, AttackTypes> nextAttackType = new WeakHashMap<Entity, AttackTypes>();
	private static final Map<Entity, Integer> score = new WeakHashMap<Entity, Integer>();

	public static void setNextAttackType(Entity entity, AttackTypes type) {
		nextAttackType.put(entity, type);
	}

	public static void doAttack(Entity entity) {
		if (nextAttackType.containsKey(entity))
			score.put(entity, getScore(entity) + nextAttackType.get(entity).points);
	}

	public static int getStylishRank(Entity entity) {
		// Integer division, so 35 points is rank 3.
		return getScore(entity) / RANK_POINTS;
	}

	static int getScore(Entity entity) {
		return score.containsKey(entity) ? score.get(entity) : 0;
	}
}
