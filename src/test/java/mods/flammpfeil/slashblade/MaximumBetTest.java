/*
 * JUnit tests that build a fresh world for each test, with a player holding a blade of base attack
 * 7 and amplifier 4 and a living target at (1, 2). Each test spawns an EntityMaximumBetManager,
 * ticks the world, then checks health, removals, swings, sounds and stylish rank. The player
 * subclass adds each sound it plays to sounds so tests can count them. The helpers set only x and
 * z, leaving y at 0.
 */
package mods.flammpfeil.slashblade;

import static mods.flammpfeil.slashblade.ability.StylishRankManager.*;
import static org.junit.Assert.*;

import java.io.*;
import java.util.*;

import mods.flammpfeil.slashblade.entity.EntityMaximumBetManager;
import mods.flammpfeil.slashblade.util.Config_Suu_q;
import mods.flammpfeil.slashblade.util.Suu_Q_Util;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.*;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.*;
import net.minecraft.item.*;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import org.junit.Test;

public class MaximumBetTest {
	World world = new World(false);
	List<String> sounds = new ArrayList<String>();
	ItemStack blade = new ItemStack(new ItemSlashBlade());
	/**
	 * player() reads blade and sounds, and add reads world, so these fields must stay declared in
	 * this order.
	 */
	EntityPlayer player = player();
	EntityLivingBase target = add(new EntityLivingBase(world), 1, 2);

	EntityPlayer player() {
		ItemSlashBlade.TagFloat.BaseAttackModifier.set(ItemSlashBlade.getItemTagCompound(blade), 7);
		ItemSlashBlade.AttackAmplifier.set(ItemSlashBlade.getItemTagCompound(blade), 4);
		EntityPlayer p = add(new EntityPlayer(world) {
			public void func_85030_a(String sound, float volume, float pitch) { sounds.add(sound); }
		}, 0, 0);
		p.heldItem = blade;
		return p;
	}

	<T extends Entity> T add(T entity, double x, double z) {
		entity.field_70165_t = x;
		entity.field_70161_v = z;
		entity.field_70170_p.func_72838_d(entity);
		return entity;
	}

	EntityMaximumBetManager spawn(EntityLivingBase holder) {
		return add(new EntityMaximumBetManager(world, holder), holder.field_70165_t, holder.field_70161_v);
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			world.updateEntities();
	}

	void health(float expected, Entity entity) {
		assertEquals(expected, ((EntityLivingBase) entity).func_110143_aJ(), 1e-5);
	}

	void dead(boolean expected, Entity... entities) {
		for (Entity entity : entities)
			assertEquals(expected, entity.field_70128_L);
	}

	List<EntityDrive> drives() {
		List<EntityDrive> drives = new ArrayList<EntityDrive>();
		for (Entity e : world.loadedEntityList)
			if (e instanceof EntityDrive)
				drives.add((EntityDrive) e);
		return drives;
	}

	@Test
	public void spawnsAtHolderPassingHolderMountAndRider() {
		player.field_70154_o = add(new EntityLivingBase(world), -1, 2);
		player.field_70153_n = add(new EntityLivingBase(world), 0, 3);
		EntityMaximumBetManager m = spawn(player);
		// Watcher id 4 holds the holder's entity id. Height 1.8 gives an eye height of 1.53, so
		// the manager's y is 0.765.
		assertEquals(player.func_145782_y(), m.func_70096_w().func_75679_c(4));
		assertEquals(64, m.field_70130_N, 0);
		assertEquals(player.func_70047_e() / 2, m.field_70163_u, 1e-6);
		tick(1);
		// Mount and rider stand in front of the player yet must keep full health.
		health(20, player.field_70154_o);
		health(20, player.field_70153_n);
	}

	@Test
	public void otherHeldItemNeverStrikesButIsRemoved() {
		player.heldItem = new ItemStack(new Item());
		EntityMaximumBetManager m = spawn(player);
		tick(5);
		health(20, target);
		assertFalse(player.field_82175_bq);
		dead(true, m);
	}

	@Test
	public void firstStrikeOnTickOne() {
		player.field_70159_w = player.field_70179_y = 1;
		spawn(player);
		tick(1);
		// Both were 1, and only their sum is checked.
		assertEquals(0, player.field_70159_w + player.field_70179_y, 0);
		assertEquals(1, sounds.size());
		// 20 - 7: one strike at the base attack.
		health(13, target);
	}

	@Test
	public void secondStrikeOnTickFiveThenRemoved() {
		EntityMaximumBetManager m = spawn(player);
		tick(4);
		assertFalse(player.field_82175_bq);
		tick(1);
		// 1 is ReturnEdge's ordinal.
		assertEquals(1, ItemSlashBlade.getItemTagCompound(blade).func_74762_e(ItemSlashBlade.ComboSequenceTag));
		assertTrue(player.field_82175_bq);
		assertEquals(2, sounds.size());
		// 13 - 7 after the second strike.
		health(6, target);
		dead(true, m);
	}

	@Test
	public void holderKeptInPlaceAndRemovedWhenTooFar() {
		EntityMaximumBetManager m = spawn(player);
		tick(2);
		player.field_70181_x = 1;
		tick(1);
		assertEquals(0, player.field_70181_x, 0);
		// x becomes 8 while the manager stays at (0, 0.765, 0) as spawned. The squared distance 64
		// + 0.585 exceeds 8 * 8 = 64, so the manager must go and leave the motion alone.
		player.field_70165_t += Suu_Q_Util.MAX_DISTANCE;
		player.field_70181_x = 1;
		tick(1);
		dead(true, m);
		assertEquals(1, player.field_70181_x, 0);
	}

	@Test
	public void clientFindsHolderByIdAndOnlySwings() {
		// A client world: the manager gets only the watcher id and must find its holder through
		// it.
		world = new World(true);
		EntityPlayer p = player();
		Entity t = add(new EntityLivingBase(world), 1, 2);
		EntityMaximumBetManager m = add(new EntityMaximumBetManager(world), 0, 0);
		m.func_70096_w().func_75692_b(4, p.func_145782_y());
		tick(5);
		assertSame(p, m.getThrower());
		assertTrue(p.field_82175_bq);
		health(20, t);
		// Three entities were added; only two may remain.
		assertEquals(2, world.loadedEntityList.size());
	}

	@Test
	public void destroysOthersProjectilesOnceKeepsOwnAndReflected() {
		EntityArrow arrow = add(new EntityArrow(world), 0, 3), own = add(new EntityArrow(world), 0, 3);
		arrow.field_70250_c = target;
		own.field_70250_c = player;
		arrow.field_70159_w = 1;
		EntityFireball reflected = add(new EntityFireball(world), 0, 3), ownFire = add(new EntityFireball(world), 0, 3);
		reflected.field_70179_y = -1;
		ownFire.field_70235_a = player;
		Entity unhit = add(new EntityFireball(world) {
			public boolean func_70097_a(DamageSource source, float amount) { return false; }
		}, 0, 3);
		Entity thrown = add(new EntityThrowable(world, target), 0, 3), ownThrown = add(new EntityThrowable(world, player), 0, 3);
		spawn(player);
		// Tick 1 must flip the ownerless fireball's z motion to 1, as this fireball does when hurt
		// by an entity. The owner set afterwards must not get it destroyed later.
		tick(1);
		reflected.field_70235_a = target;
		tick(4);
		dead(true, arrow, unhit, thrown);
		dead(false, own, reflected, ownFire, ownThrown);
		assertEquals(0, arrow.field_70159_w, 0);
		assertEquals(1, reflected.field_70179_y, 0);
		// Rank 3 means 30 to 39 points.
		assertEquals(3, getStylishRank(player));
	}

	@Test
	public void mobHolderHitsWithMobDamageAndBlade() {
		// Puts the player 20 blocks off, so the mob at the origin is the only holder near the
		// target.
		player.field_70165_t = 20;
		EntityLivingBase mob = add(new EntityLivingBase(world), 0, 0);
		mob.heldItem = blade;
		spawn(mob);
		tick(1);
		// One tick takes 10 from 20 with a mob holder, against 7 with the player.
		health(10, target);
		assertEquals(1, getStylishRank(mob));
		tick(4);
		dead(true, target);
	}

	@Test
	public void driveFliesHurtsAndGainsAmplifierFromRankFive() {
		blade.enchantments.put(Enchantment.field_77345_t.field_77352_x, 3);
		Entity far = add(new EntityLivingBase(world), 0, 12);
		spawn(player);
		tick(1);
		// Made during tick 1, the drive is first updated on tick 2, since updateEntities ticks a
		// copy of the list.
		EntityDrive drive = drives().get(0);
		// The player's yaw 0 sends it along +z at speed 1.25.
		assertEquals(1.25, drive.field_70179_y, 1e-6);
		assertEquals(7, drive.attackDamage, 0);
		for (int i = 0; i < 5; i++)
			doAttack(player);
		tick(19);
		// 7 plus the amplifier 4 times 1.1 is 11.4.
		assertEquals(7 + 4 * 1.1, drives().get(1).attackDamage, 1e-5);
		// 13 means exactly one 7-point hit landed.
		health(13, far);
		for (EntityDrive d : drives())
			assertEquals(60, d.roll, 0);
		tick(1);
		dead(true, drive);
	}

	@Test
	public void debugTracePrintsAreaOnlyWhenOn() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		spawn(player);
		tick(1);
		int off = printed.size();
		Config_Suu_q.Debug = true;
		tick(4);
		// Restored before any assertion, so a failing check leaves Debug off and System.out back
		// in place.
		Config_Suu_q.Debug = false;
		System.setOut(out);
		assertEquals(0, off);
		assertTrue(printed.toString().matches("(?s)Bet maxX.*Bet2 minZ.*"));
	}

	@Test
	public void renderAndWorldHooks() {
		EntityMaximumBetManager m = spawn(player);
		world.skyLight = 15;
		world.blockLight = 2;
		// The stub's base is 15 << 20 | 2 << 4, and 120 must be added to the block part, giving
		// 152.
		assertEquals(15 << 20 | 32 + 120, m.func_70070_b(0));
		world.blockLight = 10;
		// 10 << 4 is 160, and 160 + 120 = 280 would pass 240, yet 240 is expected.
		assertEquals(15 << 20 | 240, m.func_70070_b(0));
		world.skyLight = world.blockLight = 0;
		assertEquals(0.6561, m.func_70013_c(0), 1e-6);
		assertTrue(m.shouldRenderInPass(1) && !m.shouldRenderInPass(0));
	}
}
