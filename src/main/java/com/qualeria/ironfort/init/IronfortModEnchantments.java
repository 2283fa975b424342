/*
 * Declares the mod's four enchantments in a Forge deferred register keyed by the mod id. The
 * constructor references run only after IronfortMod's constructor has attached REGISTRY to the
 * event bus and registration takes place, and the RegistryObject fields resolve to the built
 * instances from then on.
 */
package com.qualeria.ironfort.init;

import com.qualeria.ironfort.IronfortMod;
import com.qualeria.ironfort.enchantment.ExtendedEnchantment;
import com.qualeria.ironfort.enchantment.HorsepowerEnchantment;
import com.qualeria.ironfort.enchantment.ImpactEnchantment;
import com.qualeria.ironfort.enchantment.ReadyEnchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class IronfortModEnchantments {
    public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, IronfortMod.MODID);
    /**
     * Each enchantment constructor takes EquipmentSlot varargs, so when it is used as a supplier
     * it receives an empty array, and every enchantment here is built with no equipment slots.
     */
    public static final RegistryObject<Enchantment> READY = REGISTRY.register("ready", ReadyEnchantment::new);
    public static final RegistryObject<Enchantment> EXTENDED = REGISTRY.register("extended", ExtendedEnchantment::new);
    public static final RegistryObject<Enchantment> HORSEPOWER = REGISTRY.register("horsepower", HorsepowerEnchantment::new);
    public static final RegistryObject<Enchantment> IMPACT = REGISTRY.register("impact", ImpactEnchantment::new);
        }
