/*
 * Defines a common enchantment of the WEAPON category that the enchanting table offers only for
 * the registered targe item.
 */
package com.qualeria.ironfort.enchantment;

import com.qualeria.ironfort.init.IronfortModItems;

import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class ExtendedEnchantment extends Enchantment {
    public ExtendedEnchantment(EquipmentSlot... slots) {
        super(Enchantment.Rarity.COMMON, EnchantmentCategory.WEAPON, slots);
            }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
        Item current = itemstack.m_41720_();
        // A one-element list, so contains reduces to an equality check against TARGE.get(); any
        // other item is refused at the table.
        return List.of(IronfortModItems.TARGE.get()).contains(current);
                    }
            }
