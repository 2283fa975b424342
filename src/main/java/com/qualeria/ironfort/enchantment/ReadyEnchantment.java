/*
 * Defines a common enchantment of the BREAKABLE category that the enchanting table offers only for
 * the war horn, battle bugle and conch, with isAllowedOnBooks, m_6592_ and m_6594_ all overridden
 * to return false. BattleBugleUsedProcedure and ConchUsedProcedure strip it from the stack each
 * time their effect fires.
 */
package com.qualeria.ironfort.enchantment;

import com.qualeria.ironfort.init.IronfortModItems;

import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class ReadyEnchantment extends Enchantment {
    public ReadyEnchantment(EquipmentSlot... slots) {
        super(Enchantment.Rarity.COMMON, EnchantmentCategory.BREAKABLE, slots);
        }


    @Override
    public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
        Item current = itemstack.m_41720_();
        // Eligibility is membership in this three-item list; any other item is refused at the
        // table.
        return List.of(IronfortModItems.WAR_HORN.get(), IronfortModItems.BATTLE_BUGLE.get(), IronfortModItems.CONCH.get()).contains(current);
        }
    
    @Override
    public boolean isAllowedOnBooks() {
        return false;
        }
    

    @Override
    public boolean m_6592_() {
        return false;
        }
    
    @Override
    public boolean m_6594_() {
        return false;
        }
    }
