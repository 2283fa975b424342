/*
 * Gives a living entity a MobEffects.f_19597_ instance with duration 100, amplifier 1 and both
 * flags true; a null or non-living entity is left alone.
 */
package com.qualeria.ironfort.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class BoxingGloveInHandProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity)
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1, true, true));
	}
}
