package com.qualeria.ironfort.item;

import net.minecraft.world.item.Item;

/**
 * Shield durability; the enchanting table offers Extended, Horsepower and Impact on it.
 */
public class TargeItem extends Item {
	public TargeItem() {
		super(new Item.Properties().m_41503_(336));
	}

	@Override
	public int m_6473_() {
		return 1;
	}
}
