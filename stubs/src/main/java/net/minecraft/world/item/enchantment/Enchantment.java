// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Enchantment {
    private final EnchantmentCategory category;

    protected Enchantment(Enchantment.Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) { this.category = category; }
    public int m_6586_() { return 1; }

    /** WEAPON takes swords, and this stand-in has none; BREAKABLE takes any item with durability. */
    public boolean m_6081_(ItemStack stack) { return category == EnchantmentCategory.BREAKABLE && stack.m_41776_() > 0; }
    public boolean canApplyAtEnchantingTable(ItemStack stack) { return m_6081_(stack); }
    public boolean isAllowedOnBooks() { return true; }
    public boolean m_6592_() { return true; }
    public boolean m_6594_() { return true; }

    public enum Rarity {
        COMMON
    }
}
