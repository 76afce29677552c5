/*
 * Runs a scripted scene: a player holding a slash blade (base attack 7, amplifier 4, enchantment
 * level 5), two mobs beside it, one 12 blocks along z, two arrows and a fireball, then an
 * EntityMaximumBetManager for the player. The world is ticked until the manager and every
 * EntityDrive have left its entity list. Each tick prints health, removals and the drive count,
 * and the player's stylish rank is printed at the end.
 */
import mods.flammpfeil.slashblade.EntityDrive;
import mods.flammpfeil.slashblade.ItemSlashBlade;
import mods.flammpfeil.slashblade.ability.StylishRankManager;
import mods.flammpfeil.slashblade.entity.EntityMaximumBetManager;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.*;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.*;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** The start: does the host's part, spawns the manager and ticks the world. */
public class MaximumBetExample {

	public static void main(String[] args) {
		World world = new World(false);
		EntityPlayer player = spawn(new EntityPlayer(world), 0, 0);
		ItemStack blade = player.heldItem = new ItemStack(new ItemSlashBlade());
		// getItemTagCompound creates the tag on first use and returns that same tag afterwards, so
		// both values land on the blade.
		ItemSlashBlade.TagFloat.BaseAttackModifier.set(ItemSlashBlade.getItemTagCompound(blade), 7.0F);
		ItemSlashBlade.AttackAmplifier.set(ItemSlashBlade.getItemTagCompound(blade), 4.0F);
		blade.enchantments.put(Enchantment.field_77345_t.field_77352_x, 5);
		EntityLivingBase left = spawn(new EntityLivingBase(world), -1, 2), right = spawn(new EntityLivingBase(world), 1, 2);
		EntityLivingBase far = spawn(new EntityLivingBase(world), 0, 12);
		EntityArrow arrow = spawn(new EntityArrow(world), 0.5, 3), ownArrow = spawn(new EntityArrow(world), -0.5, 3);
		// One arrow belongs to the far mob and one to the player, so the printout shows which
		// owner's projectile gets removed.
		arrow.field_70250_c = far;
		ownArrow.field_70250_c = player;
		EntityFireball fireball = spawn(new EntityFireball(world), 0, 3);
		fireball.field_70235_a = far;

		EntityMaximumBetManager manager = new EntityMaximumBetManager(world, player);
		world.func_72838_d(manager);
		// The condition is checked before each tick, and the loop goes on while the manager or any
		// drive is still listed. Dead entities leave the list only at the end of updateEntities.
		for (int tick = 1; world.loadedEntityList.contains(manager) || drives(world) > 0; tick++) {
			world.updateEntities();
			System.out.printf("tick %2d: health %.0f %.0f far %.0f | gone: arrow %b own %b fireball %b | drives %d | manager gone %b%n",
					tick, left.func_110143_aJ(), right.func_110143_aJ(), far.func_110143_aJ(), arrow.field_70128_L,
					ownArrow.field_70128_L, fireball.field_70128_L, drives(world), manager.field_70128_L);
		}
		System.out.println("player's stylish rank: " + StylishRankManager.getStylishRank(player));
	}

	static <T extends Entity> T spawn(T entity, double x, double z) {
		entity.field_70165_t = x;
		entity.field_70161_v = z;
		entity.field_70170_p.func_72838_d(entity);
		return entity;
	}

	static int drives(World world) {
		int count = 0;
		for (Entity entity : world.loadedEntityList)
			count += entity instanceof EntityDrive ? 1 : 0;
		return count;
	}
}
