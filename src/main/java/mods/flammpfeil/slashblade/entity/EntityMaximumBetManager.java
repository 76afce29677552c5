/*
 * Spawned from a living entity, this short-lived entity keeps that entity as its thrower and the
 * ItemSlashBlade it holds, then runs a two-stage blade sweep from its per-tick method. The first
 * attack uses SlashEdge when field_70173_aa is 1; the second uses ReturnEdge once it reaches 5,
 * after which the entity calls func_70106_y. doAttack first destroys projectiles and other
 * destructible entities in the combo's box, then strikes attackable entities and launches an
 * EntityDrive. alreadyHitEntity is shared by both stages. The thrower's ID is mirrored in slot 4
 * so it can be looked up again when the field is null.
 */
package mods.flammpfeil.slashblade.entity;

import cpw.mods.fml.common.registry.IThrowableEntity;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mods.flammpfeil.slashblade.EntityDrive;
import mods.flammpfeil.slashblade.ItemSlashBlade;
import mods.flammpfeil.slashblade.ability.StylishRankManager;
import mods.flammpfeil.slashblade.util.Config_Suu_q;
import mods.flammpfeil.slashblade.util.Suu_Q_Util;

import net.minecraft.block.material.Material;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.world.World;

public class EntityMaximumBetManager extends Entity implements
		IThrowableEntity {

	/**
	 * Owner of the sweep; it is set by the constructor or setThrower, or looked up by the ID in
	 * slot 4.
	 */
	protected Entity thrower;
	/**
	 * Held only when the item is an ItemSlashBlade; doAttack does nothing while it is null.
	 */
	protected ItemStack blade = null;
	/**
	 * Starts with the thrower, its field_70154_o and its field_70153_n, so the sweep never targets
	 * them. The destroy pass adds every entity it gathers, including the thrower's own projectiles
	 * that it skips. Entities struck in the attack pass are never added, so the ReturnEdge stage
	 * can hit them again.
	 */
	protected List<Entity> alreadyHitEntity = new ArrayList<Entity>();

	public EntityMaximumBetManager(World par1World) {
		super(par1World);
		this.field_70173_aa = 0;
	}

	@Override
	protected void func_70088_a() {
		// Registers slot 4 with 0, which getThrowerEntityID treats as "no thrower".
		this.func_70096_w().func_75682_a(4, Integer.valueOf(0));
	}

	int getThrowerEntityID() {
		return this.func_70096_w().func_75679_c(4);
	}

	/**
	 * Keeps the thrower reachable by ID; setThrower does not update this slot.
	 */
	void setThrowerEntityID(int id) {
		this.func_70096_w().func_75692_b(4, Integer.valueOf(id));
	}

	public EntityMaximumBetManager(World par1World, EntityLivingBase entityLiving) {

		this(par1World);

		this.field_70129_M = entityLiving.func_70047_e() / 2.0F;

		this.thrower = entityLiving;
		this.setThrowerEntityID(this.thrower.func_145782_y());

		// A held item that is not an ItemSlashBlade is dropped here, and the per-tick method may
		// pick up a blade later.
		this.blade = entityLiving.func_70694_bm();
		if (this.blade != null
				&& !(this.blade.func_77973_b() instanceof ItemSlashBlade)) {
			this.blade = null;
		}

		this.alreadyHitEntity.clear();
		this.alreadyHitEntity.add(this.thrower);
		this.alreadyHitEntity.add(this.thrower.field_70154_o);
		this.alreadyHitEntity.add(this.thrower.field_70153_n);

		this.field_70173_aa = 0;

		func_70105_a(64.0F, 32.0F);
		func_70012_b(entityLiving.field_70165_t, entityLiving.field_70163_u,
				entityLiving.field_70161_v, entityLiving.field_70177_z,
				entityLiving.field_70125_A);

	}

	@Override
	public void func_70071_h_() {

		// The distance check runs before the ID lookup below, so an instance built from the World
		// alone passes null here on its first tick.
		if (Suu_Q_Util.Fix_Distance(getThrower(), this)) {
			this.alreadyHitEntity.clear();
			this.alreadyHitEntity = null;
			func_70106_y();
			return;
		}

		if (getThrower() != null)
			getThrower().field_70181_x = 0; // anti fall

		// An ID of 0 means none was set, so the lookup is skipped.
		if ((this.thrower == null) && (getThrowerEntityID() != 0)) {
			this.thrower = this.field_70170_p.func_73045_a(getThrowerEntityID());
		}

		// Fills a missing blade from whatever ItemSlashBlade the player is holding at this tick.
		if (this.blade == null && getThrower() != null
				&& getThrower() instanceof EntityPlayer) {
			EntityPlayer player = (EntityPlayer) getThrower();

			ItemStack stack = player.func_70694_bm();
			if (stack != null && stack.func_77973_b() instanceof ItemSlashBlade) {
				this.blade = stack;
			}

		}

		// Runs only on the tick where field_70173_aa is exactly 1, so the first sweep happens
		// once.
		if (this.field_70173_aa == 1 && getThrower() != null) // 出現直後の動作
		{

			// スタック
			getThrower().field_70159_w = 0;
			getThrower().field_70181_x = 0;
			getThrower().field_70179_y = 0;

			if (getThrower() != null && getThrower() instanceof EntityPlayer) {
				EntityPlayer player = (EntityPlayer) getThrower();

				player.func_85030_a("flammpfeil.slashblade:swingblade", 1.0F,
						0.5F + player.func_70681_au().nextFloat() * 0.05F);

			}

			// エンティティを破壊
			this.doAttack(ItemSlashBlade.ComboSequence.SlashEdge); // 初回のエンティティ破壊
		}

		// At 5 or more the ReturnEdge stage runs and the list is dropped, which ends the entity's
		// life after a single pass through this block.
		if (this.field_70173_aa >= 5) {

			if (this.blade != null) {
				NBTTagCompound tag = ItemSlashBlade.getItemTagCompound(this.blade);
				ItemSlashBlade bladeItem = (ItemSlashBlade) this.blade.func_77973_b();
				// The combo is written into the blade's tag before doSwingItem, so the swing reads
				// ReturnEdge.
				ItemSlashBlade.setComboSequence(tag, ItemSlashBlade.ComboSequence.ReturnEdge);
				if (getThrower() != null && getThrower() instanceof EntityPlayer) {
					bladeItem.doSwingItem(blade,
							(EntityPlayer) getThrower());

					EntityPlayer player = (EntityPlayer) getThrower();
					player.func_85030_a(
							"flammpfeil.slashblade:swingblade",
							1.0F, 0.5F + player.func_70681_au().nextFloat() * 0.05F);

				}

				this.doAttack(ItemSlashBlade.ComboSequence.ReturnEdge);
			}

			this.alreadyHitEntity.clear();
			this.alreadyHitEntity = null;
			func_70106_y();

		}

	}

	public void doAttack(ItemSlashBlade.ComboSequence combo) {
		if (blade == null)
			return;

		if (!(blade.func_77973_b() instanceof ItemSlashBlade))
			return;

		ItemSlashBlade itemBlade = (ItemSlashBlade) blade.func_77973_b();

		// All hit and destroy logic stays off the side where field_72995_K is set.
		if (field_70170_p.field_72995_K) {
			return;
		}

		// An instanceof test also rejects a null thrower, so getThrower() is non-null from here
		// on.
		if (!(getThrower() instanceof EntityLivingBase))
			return;

		EntityLivingBase entityLiving = (EntityLivingBase) getThrower();

		// 範囲攻撃

		double dAmbit = 0.5d;

		// The box comes from the blade's own combo box, and 0.5 is passed only as the Y component
		// so entities above and below are caught.
		AxisAlignedBB bb = itemBlade.getBBofCombo(blade, combo, entityLiving);

		bb = bb.func_72314_b(0.0D, dAmbit, 0.0D);// 上下にも巻き込むように対応

		if (Config_Suu_q.Debug) {
			System.out.println("Bet maxX >" + bb.field_72336_d);
			System.out.println("Bet maxY >" + bb.field_72337_e);
			System.out.println("Bet maxZ >" + bb.field_72334_f);

			System.out.println("Bet minX >" + bb.field_72340_a);
			System.out.println("Bet minY >" + bb.field_72338_b);
			System.out.println("Bet minZ >" + bb.field_72339_c);
		}

		// 破壊攻撃
		{
			List<Entity> list = this.field_70170_p.func_94576_a(
					getThrower(), bb, ItemSlashBlade.DestructableSelector);

			StylishRankManager.setNextAttackType(this.thrower,
					StylishRankManager.AttackTypes.DestructObject);

			// 1度処理したものは除外
			list.removeAll(this.alreadyHitEntity);
			// これから処理するものをリストに追加
			this.alreadyHitEntity.addAll(list);

			item_loop: for (Entity curEntity : list) {
				boolean isDestruction = true;

				// A fireball from another source is destroyed only when the 1.0 damage call
				// returns false; when the call returns true it is left alive as a reflected shot.
				// The thrower's own fireballs are always skipped.
				if (curEntity instanceof EntityFireball) {
					if (((EntityFireball) curEntity).field_70235_a != null
							&& ((EntityFireball) curEntity).field_70235_a
									.func_145782_y() == entityLiving
									.func_145782_y())
						isDestruction = false;
					else {
						// make fake reflect damage
						isDestruction = !curEntity.func_70097_a(
								DamageSource.func_76358_a(entityLiving),
								1.0F);
					}
				} else if (curEntity instanceof EntityArrow) {
					if (((EntityArrow) curEntity).field_70250_c != null
							&& ((EntityArrow) curEntity).field_70250_c
									.func_145782_y() == entityLiving
									.func_145782_y())
						isDestruction = false;
				} else if (curEntity instanceof IThrowableEntity) {
					if (((IThrowableEntity) curEntity).getThrower() != null
							&& ((IThrowableEntity) curEntity).getThrower()
									.func_145782_y() == entityLiving
									.func_145782_y())
						isDestruction = false;
				} else if (curEntity instanceof EntityThrowable) {
					if (((EntityThrowable) curEntity).func_85052_h() != null
							&& ((EntityThrowable) curEntity).func_85052_h()
									.func_145782_y() == entityLiving
									.func_145782_y())
						isDestruction = false;
				}

				if (!isDestruction)
					continue item_loop;

				curEntity.field_70159_w = 0;
				curEntity.field_70181_x = 0;
				curEntity.field_70179_y = 0;

				curEntity.func_70106_y();

				// エフェクトを出す
				for (int i = 0; i < 10; i++) {
					Random rand = this.getRand();
					double x, y, z;
					x = rand.nextGaussian() * 0.02D;
					y = rand.nextGaussian() * 0.02D;
					z = rand.nextGaussian() * 0.02D;
					double scale = 10.0f;
					this.field_70170_p
							.func_72869_a(
									"explode",
									curEntity.field_70165_t + rand.nextFloat()
											* curEntity.field_70130_N * 2.0F
											- curEntity.field_70130_N - x * scale,
									curEntity.field_70163_u + rand.nextFloat()
											* curEntity.field_70131_O - y * scale,
									curEntity.field_70161_v + rand.nextFloat()
											* curEntity.field_70130_N * 2.0F
											- curEntity.field_70130_N - z * scale, x, y,
									z);
				}

				// Called once for each entity actually destroyed.
				StylishRankManager.doAttack(this.thrower);

			}
		}

		if (Config_Suu_q.Debug) {
			System.out.println("Bet2 maxX >" + bb.field_72336_d);
			System.out.println("Bet2 maxY >" + bb.field_72337_e);
			System.out.println("Bet2 maxZ >" + bb.field_72334_f);

			System.out.println("Bet2 minX >" + bb.field_72340_a);
			System.out.println("Bet2 minY >" + bb.field_72338_b);
			System.out.println("Bet2 minZ >" + bb.field_72339_c);
		}

		// 攻撃処理
		{
			List<Entity> list = this.field_70170_p.func_94576_a(
					getThrower(), bb,
					ItemSlashBlade.AttackableSelector);

			list.removeAll(this.alreadyHitEntity);

			StylishRankManager.setNextAttackType(this.thrower,
					StylishRankManager.AttackTypes.Spear); // 攻撃判定を先に設定しておく

			if (blade != null) {
				ItemSlashBlade.getItemTagCompound(blade);

				for (Entity curEntity : list) {

					// Zeroed before each hit so the strike is not blocked by an earlier one in the
					// same tick.
					curEntity.field_70172_ad = 0;

					if (this.thrower instanceof EntityPlayer) {
						itemBlade.attackTargetEntity(this.blade, curEntity,
								(EntityPlayer) this.thrower, true);
					} else {
						// Non-player throwers deal a fixed 10 damage, then run the blade's
						// func_77644_a on living targets.
						DamageSource ds = new EntityDamageSource(
								"mob",
								getThrower());
						curEntity.func_70097_a(ds, 10.0f);
						if (this.blade != null
								&& curEntity instanceof EntityLivingBase)
							itemBlade.func_77644_a(this.blade,
											(EntityLivingBase) curEntity,
											(EntityLivingBase) this.thrower);
					}
				}
			}

			float magicDamage = 0.5f;

			// Always true here after the earlier instanceof check, so baseModif replaces the 0.5
			// default.
			if (getThrower() != null) {
				NBTTagCompound tag = ItemSlashBlade.getItemTagCompound(blade);
				float baseModif = itemBlade.getBaseAttackModifiers(tag);
				int level = EnchantmentHelper.func_77506_a(
						Enchantment.field_77345_t.field_77352_x, this.blade);

				int rank = StylishRankManager.getStylishRank(getThrower());
				magicDamage = baseModif;

				// The bonus applies only at stylish rank 5 or more. Example: AttackAmplifier 2 and
				// enchantment level 3 give 2 × (0.5 + 0.6) = 2.2 added.
				if (5 <= rank)
					magicDamage += ItemSlashBlade.AttackAmplifier.get(tag)
							* (0.5f + level / 5.0f);
			}

			// The angle is 90 minus the size of swingDirection, so a swingDirection of −30 or 30
			// gives 60.
			EntityDrive entityDrive = new EntityDrive(this.field_70170_p, entityLiving,
					magicDamage, true, 90.0f - Math.abs(combo.swingDirection));// swingDirection
																				// 左が+角度

			if (entityDrive != null) {
				entityDrive.setInitialSpeed(1.25f); // 発射速度
				entityDrive.setLifeTime(20); // 寿命
				// Speed and lifetime are set before the drive is spawned.
				this.field_70170_p.func_72838_d(entityDrive);
			}
		}

	}

	public Random getRand() {
		return this.field_70146_Z;
	}

	/**
	 * These overrides return constant false or do nothing, so inherited movement and environment
	 * checks do not act on this entity.
	 */
	public boolean func_70038_c(double par1, double par3, double par5) {
		return false;
	}

	@Override
	public void func_70091_d(double par1, double par3, double par5) {

	}

	protected void func_70081_e(int par1) {
	}

	public boolean func_70072_I() {
		return false;
	}

	/**
	 * Checks if the current block the entity is within of the specified
	 * material type
	 */
	public boolean func_70055_a(Material par1Material) {
		return false;
	}

	public boolean func_70058_J() {
		return false;
	}

	/**
	 * Gets how bright this entity is.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public int func_70070_b(float par1) {

		// The constant 0.5 sits inside 0 to 1, so the clamps never change it.
		float lightLevel = 0.5F;
		if (lightLevel < 0.0F) {
			lightLevel = 0.0F;
		}
		if (lightLevel > 1.0F) {
			lightLevel = 1.0F;
		}

		int packed = super.func_70070_b(par1);
		int blockLight = packed & 0xFF;
		int skyLight = packed >> 16 & 0xFF;
		// Adds 0.5 × 15 × 16 = 120 to the low byte and keeps the sky byte; for example, 200
		// becomes 320 and is capped to 240.
		blockLight += (int) (lightLevel * 15.0F * 16.0F);
		if (blockLight > 240) {
			blockLight = 240;
		}
		return blockLight | skyLight << 16;
	}

	/**
	 * Gets the brightness of the entity
	 */
	@Override
	public float func_70013_c(float par1) {
		float baseAlpha = super.func_70013_c(par1);

		float fade = 0.90f;

		// Squaring twice gives 0.9⁴ = 0.6561.
		fade = fade * fade;
		fade = fade * fade;

		// Blends toward the fixed value, so a base of 0 yields 0.6561 and a base of 1 yields 1.
		return baseAlpha * (1F - fade) + fade;
	}

	/**
	 * (abstract) Protected helper method to read subclass entity data from NBT.
	 */
	@Override
	protected void func_70037_a(NBTTagCompound par1NBTTagCompound) {

	}

	/**
	 * (abstract) Protected helper method to write subclass entity data to NBT.
	 */
	@Override
	protected void func_70014_b(NBTTagCompound par1NBTTagCompound) {

	}

	@SideOnly(Side.CLIENT)
	public float func_70053_R() {
		return 0.0F;
	}

	public void func_70078_a(Entity par1Entity) {
	}

	@SideOnly(Side.CLIENT)
	public void func_70056_a(double par1, double par3, double par5,
			float par7, float par8, int par9) {
	}

	public void func_70063_aa() {
	}

	@Override
	public boolean func_70027_ad() {
		return false;
	}

	public boolean shouldRenderInPass(int pass) {
		// Renders only in pass 1.
		return pass == 1;
	}

	public void func_70110_aj() {
	}

	@Override
	public Entity getThrower() {
		return this.thrower;
	}

	@Override
	public void setThrower(Entity entity) {
		this.thrower = entity;
	}
}
