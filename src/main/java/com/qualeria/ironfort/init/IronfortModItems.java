/*
 * Declares the mod's five items in a Forge deferred register under the mod id, so each string
 * becomes an id such as ironfort:war_horn. The enchantment classes read WAR_HORN, BATTLE_BUGLE,
 * CONCH and TARGE through get(), which needs IronfortMod to have attached this register to the
 * event bus and registration to have run.
 */
package com.qualeria.ironfort.init;

import com.qualeria.ironfort.IronfortMod;
import com.qualeria.ironfort.item.BattleBugleItem;
import com.qualeria.ironfort.item.BoxingGloveItem;
import com.qualeria.ironfort.item.ConchItem;
import com.qualeria.ironfort.item.TargeItem;
import com.qualeria.ironfort.item.WarHornItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class IronfortModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, IronfortMod.MODID);
    public static final RegistryObject<Item> WAR_HORN = REGISTRY.register("war_horn", WarHornItem::new);
    public static final RegistryObject<Item> BATTLE_BUGLE = REGISTRY.register("battle_bugle", BattleBugleItem::new);
    public static final RegistryObject<Item> CONCH = REGISTRY.register("conch", ConchItem::new);
    public static final RegistryObject<Item> TARGE = REGISTRY.register("targe", TargeItem::new);
    
    public static final RegistryObject<Item> BOXING_GLOVE = REGISTRY.register("boxing_glove", BoxingGloveItem::new);
        }
