/*
 * Runs the conch's use effect when the stack's m_41773_ equals m_41776_ minus one, and otherwise
 * does nothing. Unlike the battle bugle it searches no area: after two sounds and particles it
 * grants banner_get and gives three effects to the user alone. It then removes READY, passes 400
 * for the item through m_36335_, zeroes rage and calls UpdateHornsProcedure.
 */
package com.qualeria.ironfort.procedures;

import com.qualeria.ironfort.init.IronfortModEnchantments;
import com.qualeria.ironfort.init.IronfortModMobEffects;
import com.qualeria.ironfort.network.IronfortModVariables;

import java.util.Map;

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
import net.minecraftforge.registries.ForgeRegistries;

public class ConchUsedProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity,
            ItemStack itemstack) {
        // A null entity returns before the stack is read or changed.
        if (entity == null)
            return;
        // only fires once the stack's damage has reached one below its maximum
        if (itemstack.m_41773_() == itemstack.m_41776_() - 1) {
            // Example: with m_41776_ returning 32 the body runs only when m_41773_ returns 31.
            if (world instanceof Level _level) {
                // Exactly one of m_5594_ or m_7785_ runs per sound, chosen by m_5776_; a
                // LevelAccessor that is not a Level plays nothing.
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("event.raid.horn")),
                            SoundSource.NEUTRAL, 20, 1);
                } else {
                    _level.m_7785_(x, y, z,
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("event.raid.horn")),
                            SoundSource.NEUTRAL, 20, 1, false);
                }
            }
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, new BlockPos(x, y, z),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.illusioner.prepare_mirror")),
                            SoundSource.NEUTRAL, 2, 1);
                } else {
                    _level.m_7785_(x, y, z,
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.illusioner.prepare_mirror")),
                            SoundSource.NEUTRAL, 2, 1, false);
                }
            }
            // Only a ServerLevel reaches m_8767_; other worlds skip this step but still run every
            // later one.
            if (world instanceof ServerLevel _level) {
                _level.m_8767_(ParticleTypes.f_123815_, x, y, z, 300, 3, 3, 3, 0.01);
                }
            
            // banner_get is the only advancement here, granted on every trigger by a ServerPlayer
            // whose progress m_8193_ does not yet report as done.
            if (entity instanceof ServerPlayer _player) {
                Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("ironfort:banner_get"));
                AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                if (!_ap.m_8193_())
                    for (String criteria : _ap.m_8219_())
                        _player.m_8960_().m_135988_(_adv, criteria);
                }

            // The durations 200, 199 and 198 ticks differ by one each, and only the first effect
            // has amplifier 1; a user that is not living gets none of them.
            if (entity instanceof LivingEntity _entity)
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 1, false, true));
            if (entity instanceof LivingEntity _entity)
                _entity.m_7292_(new MobEffectInstance(IronfortModMobEffects.HEALTH_RETURN.get(), 199, 0, false, true));
            if (entity instanceof LivingEntity _entity)
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 198, 0, false, true));
            if (world.m_5776_()) {
                Minecraft.m_91087_().f_91063_.m_109113_(itemstack);
                }
            {
                // Same read, remove and write-back of the enchantment map as in the battle bugle,
                // so READY is gone after one triggered use and a stack without it is unchanged.
                Map<Enchantment, Integer> _enchantments = EnchantmentHelper.m_44831_(itemstack);
                if (_enchantments.containsKey(IronfortModEnchantments.READY.get())) {
                    _enchantments.remove(IronfortModEnchantments.READY.get());
                    EnchantmentHelper.m_44865_(_enchantments, itemstack);
                    }
                }
            // Skipped for entities that are not a Player.
            if (entity instanceof Player _player) {
                _player.m_36335_().m_41524_(itemstack.m_41720_(), 400);
                }
            {
                // Only entities with the player-variables capability have rage reset to 0 and
                // synced.
                entity.getCapability(IronfortModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                        .ifPresent(capability -> {
                            capability.rage = 0;
                            capability.syncPlayerVariables(entity);
                        });
            }
            itemstack.m_41721_(0);
            // Called after the rage reset and m_41721_(0), so it sees the state after use.
            UpdateHornsProcedure.execute(world, entity);
        }
    }
}
