/*
 * Runs the battle bugle's use effect, but only when the stack's m_41773_ equals m_41776_ minus
 * one; in any other state the call does nothing. On that trigger it plays two sounds, spawns
 * particles and gives three effects to every living entity in a box around the position. It counts
 * every entity found to decide which group advancements the user earns, then spends the charge by
 * stripping READY, passing 400 to the user's m_36335_ entry for the item, zeroing rage and calling
 * UpdateHornsProcedure last.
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

public class BattleBugleUsedProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity,
            ItemStack itemstack) {
        if (entity == null)
            return;
        double targets = 0;
        // only fires once the stack's damage has reached one below its maximum
        if (itemstack.m_41773_() == itemstack.m_41776_() - 1) {
            // Each sound goes through m_5594_ when m_5776_ is false and through m_7785_ otherwise,
            // so exactly one of the two calls runs for a Level; a LevelAccessor that is not a
            // Level plays nothing.
            if (world instanceof Level _level) {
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
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.prepare_summon")),
                            SoundSource.NEUTRAL, 2, 1);
                } else {
                    _level.m_7785_(x, y, z,
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.prepare_summon")),
                            SoundSource.NEUTRAL, 2, 1, false);
        }
    }
            // Only a ServerLevel reaches m_8767_; other worlds skip this step but still run every
            // later one.
            if (world instanceof ServerLevel _level) {
                _level.m_8767_(ParticleTypes.f_123745_, x, y, z, 600, 3, 3, 3, 0.01);
                        }
            targets = 0;
            {
                Vec3 _center = new Vec3(x, y, z);
                // Searches m_6443_ over a zero-size AABB at the centre passed through
                // m_82400_(3.0), accepts every entity and sorts the result by m_20238_ to the
                // centre. Each entity is then handled the same way, so the order does not change
                // the outcome.
                List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3.0),
                        e -> true).stream().sorted(Comparator.comparingDouble(_candidate -> _candidate.m_20238_(_center)))
                        .collect(Collectors.toList());
                // All three effects go to each living entity in the list, the user too if it lies
                // in the box, while targets counts every entity found, living or not.
                for (Entity entityiterator : _entfound) {
                    if (entityiterator instanceof LivingEntity _entity)
                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 400, 0, false, true));
                    if (entityiterator instanceof LivingEntity _entity)
                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 399, 0, false, true));
                    if (entityiterator instanceof LivingEntity _entity)
                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 399, 1, false, true));
                    targets = targets + 1;
    }
            }
            // Example thresholds: 3 entities earn neither group advancement, 4 to 14 earn only
            // banner_group_buff, and 15 or more, such as 16, earn both.
            if (targets >= 4 && entity instanceof ServerPlayer _player) {
                // The advancement is looked up by id, and if its progress reports m_8193_ false,
                // every criterion name from m_8219_ is passed to m_135988_; the other two
                // advancements use the same pattern.
                Advancement _adv = _player.f_8924_.m_129889_()
                        .m_136041_(new ResourceLocation("ironfort:banner_group_buff"));
                AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                if (!_ap.m_8193_())
                    for (String criteria : _ap.m_8219_())
                        _player.m_8960_().m_135988_(_adv, criteria);
            }
            if (targets >= 15 && entity instanceof ServerPlayer _player) {
                Advancement _adv = _player.f_8924_.m_129889_()
                        .m_136041_(new ResourceLocation("ironfort:banner_huge_group_buff"));
                AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                if (!_ap.m_8193_())
                    for (String criteria : _ap.m_8219_())
                        _player.m_8960_().m_135988_(_adv, criteria);
            }

            // banner_get is granted on every trigger by a ServerPlayer, whatever the entity count.
            if (entity instanceof ServerPlayer _player) {
                Advancement _adv = _player.f_8924_.m_129889_()
                        .m_136041_(new ResourceLocation("ironfort:banner_get"));
                AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
                if (!_ap.m_8193_())
                    for (String criteria : _ap.m_8219_())
                        _player.m_8960_().m_135988_(_adv, criteria);
                }
            if (world.m_5776_()) {
                Minecraft.m_91087_().f_91063_.m_109113_(itemstack);
                }
            {
                // READY is removed by reading the enchantment map, deleting the key and writing
                // the whole map back, so it lasts for only one triggered use; a stack without it
                // is left as it is.
                Map<Enchantment, Integer> _enchantments = EnchantmentHelper.m_44831_(itemstack);
                if (_enchantments.containsKey(IronfortModEnchantments.READY.get())) {
                    _enchantments.remove(IronfortModEnchantments.READY.get());
                    EnchantmentHelper.m_44865_(_enchantments, itemstack);
                    }
                }
            if (entity instanceof Player _player) {
                _player.m_36335_().m_41524_(itemstack.m_41720_(), 400);
                }
            {
                // Entities without the player-variables capability skip this step; for the others
                // rage drops to 0 and syncPlayerVariables is called.
                entity.getCapability(IronfortModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                        .ifPresent(capability -> {
                            capability.rage = 0;
                            capability.syncPlayerVariables(entity);
                        });
                }
            itemstack.m_41721_(0);
            // Runs last, so it sees rage at 0, READY gone and m_41721_(0) already applied.
            UpdateHornsProcedure.execute(world, entity);
            }
        }
    }
