// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    private final int maxDamage;

    /**
     * Drops the stack size; Minecraft keeps it.
     */
    public Item(Item.Properties properties) { maxDamage = properties.maxDamage; }
    @Override
    public Item m_5456_() { return this; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    public int m_6473_() { return 0; }
    public int m_41462_() { return maxDamage; }

    public static class Properties {
        int maxDamage;
        int maxStackSize = 64;

        public Properties m_41503_(int durability) {
            maxDamage = durability;
            maxStackSize = 1;
            return this;
        }

        /**
         * Minecraft throws here when durability is set; this stub doesn't.
         */
        public Properties m_41487_(int size) {
            maxStackSize = size;
            return this;
        }
    }
}
