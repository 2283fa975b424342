/*
 * Fires a horn, but only when the used stack sits at the charged damage value that
 * UpdateHornsProcedure sets at full rage. It then plays two sounds, sends particles, gives two
 * effects to every living entity within 3 blocks, grants advancements by crowd size, and strips
 * READY. It also puts the item on cooldown, resets and syncs the player's rage to 0, zeroes the
 * stack's damage, and finally calls UpdateHornsProcedure to resynchronise every horn in the
 * inventory. A stack at any other damage value does nothing.
 */
package com.qualeria.ironfort.procedures;

import com.qualeria.ironfort.init.IronfortModEnchantments;
import com.qualeria.ironfort.network.IronfortModVariables;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class WarHornUsedProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		double count = 0;
		// For example, a stack with a maximum damage of 100 fires only at damage 99; any lower
		// value means rage has not yet filled.
		if (itemstack.m_41773_() == itemstack.m_41776_() - 1) {
			if (world instanceof Level _level) {
				// The server plays the sound to nearby players with no one excluded, while a
				// client plays it only locally; both use volume 20.
				if (!_level.m_5776_()) {
					_level.m_5594_(null, new BlockPos(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("event.raid.horn")), SoundSource.PLAYERS, 20, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("event.raid.horn")), SoundSource.PLAYERS, 20, 1, false);
				}
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, new BlockPos(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.prepare_attack")), SoundSource.PLAYERS, 20, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.prepare_attack")), SoundSource.PLAYERS, 20, 1, false);
				}
			}
			// Particles are sent only from a server level, so a client-side call skips them.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123744_, x, y, z, 600, 3, 3, 3, 1);
			count = 0;
			Vec3 _center = new Vec3(x, y, z);
			// The box reaches 3 blocks from the point along each axis and includes the horn's
			// user. Sorting by squared distance does not change the outcome, because every entity
			// found gets the same treatment.
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3), e -> true).stream().sorted(Comparator.comparingDouble(_candidate -> _candidate.m_20238_(_center))).collect(Collectors.toList());
			for (Entity entityiterator : _entfound) {
				if (entityiterator instanceof LivingEntity _entity) {
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 400, 1, false, true));
				}
				if (entityiterator instanceof LivingEntity _entity) {
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 399, 1, false, true));
				}
				// Every entity found is counted, living or not. For example, the user plus three
				// mobs gives 4.
				count = count + 1;
			}
			// The thresholds add up: a count of 15 earns both this advancement and the one below.
			if (count >= 4) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("ironfort:banner_group_buff"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					// Only the criteria still remaining are awarded, so an advancement that is
					// already complete is left alone.
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
			if (count >= 15) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("ironfort:banner_huge_group_buff"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
			// Every firing by a server player grants this advancement, whatever the count.
			if (entity instanceof ServerPlayer _player) {
				Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("ironfort:banner_get"));
				AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
				if (!_ap.m_8193_()) {
					for (String criteria : _ap.m_8219_())
						_player.m_8960_().m_135988_(_adv, criteria);
				}
			}
			// The item-activation animation for this stack is shown only on the client side.
			if (world.m_5776_()) {
				Minecraft.m_91087_().f_91063_.m_109113_(itemstack);
			}
			Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(itemstack);
			if (enchants.containsKey(IronfortModEnchantments.READY.get())) {
				enchants.remove(IronfortModEnchantments.READY.get());
				EnchantmentHelper.m_44865_(enchants, itemstack);
			}
			// The 400-tick cooldown is keyed on the item type, so every stack of that item waits.
			if (entity instanceof Player _player)
				_player.m_36335_().m_41524_(itemstack.m_41720_(), 400);
			{
				// Rage is synced after the reset so the client sees 0 too.
				entity.getCapability(IronfortModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.rage = 0;
					capability.syncPlayerVariables(entity);
				});
			}
			itemstack.m_41721_(0);
			// This call must come after the rage reset: it recomputes each horn's damage from rage
			// 0, which gives damage 0 and no READY, and writes those copies into the inventory
			// slots.
			UpdateHornsProcedure.execute(world, entity);
		}
	}
}
