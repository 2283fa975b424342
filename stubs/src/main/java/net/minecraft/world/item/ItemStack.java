// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);
    private final Item item;
    private int count = 1;
    private int damage;
    /**
     * Enchantments live in this map, which the enchantment helper here reads and writes, while
     * Minecraft keeps them in the stack's NBT tag.
     */
    public Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(ItemLike item) { this.item = item == null ? null : item.m_5456_(); }
    public Item m_41720_() { return item; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public int m_41773_() { return damage; }
    public void m_41721_(int damage) { this.damage = Math.max(0, damage); }
    public int m_41776_() { return item == null ? 0 : item.m_41462_(); }
    public int m_41613_() { return count; }
    public void m_41764_(int count) { this.count = count; }
    public void m_41663_(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }

    public ItemStack m_41777_() {
        if (m_41619_())
            return f_41583_;
        ItemStack copy = new ItemStack(item);
        copy.count = count;
        copy.damage = damage;
        copy.enchantments = new LinkedHashMap<>(enchantments);
        return copy;
    }
}
