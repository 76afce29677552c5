/*
 * Gathers the blade item's helpers: combo values, float settings kept in the stack's tag, two
 * entity filters, the strike box in front of a user and a player's base-attack hit. The hit goes
 * through func_77644_a, which credits the attacker in StylishRankManager. A player's hit on a
 * living target therefore also adds whatever attack type is pending for that player.
 */
package mods.flammpfeil.slashblade;

import cpw.mods.fml.common.registry.IThrowableEntity;

import mods.flammpfeil.slashblade.ability.StylishRankManager;

import net.minecraft.command.IEntitySelector;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.EntityDamageSource;

public class ItemSlashBlade extends Item {

	/** swingDirection in degrees, a left swing positive. */
	public enum ComboSequence {
		/**
		 * setComboSequence stores the ordinal, so SlashEdge is 0 and ReturnEdge 1; reordering
		 * these changes the meaning of saved values.
		 */
		SlashEdge(-30.0F), ReturnEdge(30.0F);

		public final float swingDirection;

		ComboSequence(float swingDirection) {
			this.swingDirection = swingDirection;
		}
	}

	/** Floats kept in the blade's tag under their names. */
	public enum TagFloat {
		/**
		 * Each constant's name is its tag key, so renaming one loses the values already saved.
		 */
		BaseAttackModifier, AttackAmplifier;

		public float get(NBTTagCompound tag) {
			return tag.func_74760_g(name());
		}

		public void set(NBTTagCompound tag, float value) {
			tag.func_74776_a(name(), value);
		}
	}

	public static final TagFloat AttackAmplifier = TagFloat.AttackAmplifier;
	public static final String ComboSequenceTag = "comboSeq";
	public static final double SwingReach = 4.0D;

	/**
	 * Matches by type alone, whoever shot the projectile.
	 */
	public static final IEntitySelector DestructableSelector = e -> e instanceof EntityArrow
			|| e instanceof EntityFireball || e instanceof EntityThrowable || e instanceof IThrowableEntity;

	public static final IEntitySelector AttackableSelector = e -> e instanceof EntityLivingBase && !e.field_70128_L;

	/**
	 * Creates and attaches an empty tag once; later calls return that same object, so writes
	 * through it stay on the stack.
	 */
	public static NBTTagCompound getItemTagCompound(ItemStack stack) {
		if (stack.field_77990_d == null)
			stack.field_77990_d = new NBTTagCompound();
		return stack.field_77990_d;
	}

	public static void setComboSequence(NBTTagCompound tag, ComboSequence combo) {
		tag.func_74768_a(ComboSequenceTag, combo.ordinal());
	}

	public float getBaseAttackModifiers(NBTTagCompound tag) {
		return TagFloat.BaseAttackModifier.get(tag);
	}

	public void doSwingItem(ItemStack stack, EntityPlayer player) {
		player.func_71038_i();
	}

	/** SwingReach blocks deep and wide in front of the user along its yaw, at its body height. */
	public AxisAlignedBB getBBofCombo(ItemStack stack, ComboSequence combo, EntityLivingBase user) {
		// The centre sits r = 2 blocks ahead along yaw. For example, a user at (0, 0, 0) with yaw
		// 0 and height 1.8 gets a box of x -2 to 2, y 0 to 1.8 and z 0 to 4. The stack and combo
		// are not used.
		double yaw = Math.toRadians(user.field_70177_z), r = SwingReach / 2.0D;
		double x = user.field_70165_t - Math.sin(yaw) * r, y = user.field_70163_u, z = user.field_70161_v + Math.cos(yaw) * r;
		return new AxisAlignedBB(x - r, y, z - r, x + r, y + user.field_70131_O, z + r);
	}

	/** A player's hit with the base attack; the flag does not change it. */
	public void attackTargetEntity(ItemStack stack, Entity target, EntityPlayer player, boolean flag) {
		// Damage is the base modifier alone, without AttackAmplifier.
		target.func_70097_a(new EntityDamageSource("player", player), getBaseAttackModifiers(getItemTagCompound(stack)));
		if (target instanceof EntityLivingBase)
			func_77644_a(stack, (EntityLivingBase) target, player);
	}

	@Override
	public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
		StylishRankManager.doAttack(attacker);
		return true;
	}
}
