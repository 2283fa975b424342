// Stand-in for Minecraft's Block; none has an item, so its stack is empty.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class Block implements ItemLike {
    @Override
    public Item m_5456_() { return null; }
}
