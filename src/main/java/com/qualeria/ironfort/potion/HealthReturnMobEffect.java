/*
 * Defines a beneficial effect built with -1 as its second constructor argument; it returns the
 * fixed key "effect.ironfort.health_return" from m_19481_ and true from m_6584_ for every duration
 * and amplifier.
 */
package com.qualeria.ironfort.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class HealthReturnMobEffect extends MobEffect {
	public HealthReturnMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
			}

	@Override
	public String m_19481_() {
		return "effect.ironfort.health_return";
    	}

    @Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
			}
		}
