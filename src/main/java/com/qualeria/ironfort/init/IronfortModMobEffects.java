/*
 * Holds the deferred register for the single mod effect, health_return, which ConchUsedProcedure
 * applies; IronfortMod attaches REGISTRY to the mod event bus so the effect exists before
 * HEALTH_RETURN.get() is called.
 */
package com.qualeria.ironfort.init;

import com.qualeria.ironfort.IronfortMod;
import com.qualeria.ironfort.potion.HealthReturnMobEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class IronfortModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, IronfortMod.MODID);
	public static final RegistryObject<MobEffect> HEALTH_RETURN = REGISTRY.register("health_return", HealthReturnMobEffect::new);
		}
