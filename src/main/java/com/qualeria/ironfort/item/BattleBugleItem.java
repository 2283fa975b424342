/*
 * Defines the battle bugle item. A use first runs Item's default handling. It then hands the
 * player's three coordinates, the player and the stack from that result to
 * BattleBugleUsedProcedure, and returns the default result unchanged.
 */
package com.qualeria.ironfort.item;

import com.qualeria.ironfort.procedures.BattleBugleUsedProcedure;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The damage bar is the rage meter: BattleBugleUsedProcedure blasts only at damage 99.
 */
public class BattleBugleItem extends Item {
	public BattleBugleItem() {
		super(new Item.Properties().m_41503_(100));
	}

	/**
	 * The value is positive, which the enchanting test requires of each horn.
	 */
	@Override
	public int m_6473_() {
		return 1;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> result = super.m_7203_(world, entity, hand);
		// The stack is taken from super's result, not read from the hand, so the procedure works
		// on the stack the default handling returned.
		ItemStack itemstack = result.m_19095_();
		BattleBugleUsedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		return result;
	}
}
