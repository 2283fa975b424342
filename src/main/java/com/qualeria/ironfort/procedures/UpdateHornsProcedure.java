/*
 * Keeps each war horn, battle bugle and conch in a player's item-handler inventory in step with
 * that player's rage value. For each matching slot it copies the stack, sets its damage from rage,
 * adds or removes the READY enchantment depending on whether rage has reached the stack's maximum
 * damage, and writes the copy back into the same slot. WarHornUsedProcedure calls it right after
 * resetting rage to 0, so every horn drops back to its uncharged state.
 */
package com.qualeria.ironfort.procedures;

import com.qualeria.ironfort.init.IronfortModEnchantments;
import com.qualeria.ironfort.init.IronfortModItems;
import com.qualeria.ironfort.network.IronfortModVariables;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;

public class UpdateHornsProcedure {

	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		ItemStack selected = ItemStack.f_41583_;
		// The inventory test only decides whether to scan at all; the scan itself goes through the
		// item-handler capability. A non-player, or a player holding none of the three items, is
		// left untouched.
		if ((entity instanceof Player _warHornHolder && _warHornHolder.m_150109_().m_36063_(new ItemStack(IronfortModItems.WAR_HORN.get()))) || (entity instanceof Player _bugleHolder && _bugleHolder.m_150109_().m_36063_(new ItemStack(IronfortModItems.BATTLE_BUGLE.get())))
				|| (entity instanceof Player _conchHolder && _conchHolder.m_150109_().m_36063_(new ItemStack(IronfortModItems.CONCH.get())))) {
			{
				// The capability arrives as an optional, and the AtomicReference carries it out of
				// the lambda so the loop can run outside it; if the entity has no item handler,
				// the loop is skipped.
				final AtomicReference<IItemHandler> _itemHandlerRef = new AtomicReference<>();
				entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).ifPresent(capability -> {
					_itemHandlerRef.set(capability);
				});
				if (_itemHandlerRef.get() != null)
					for (int slot = 0; slot < _itemHandlerRef.get().getSlots(); slot++) {
						// Edits are made on a copy, which replaces the slot's stack once it is
						// finished.
						selected = _itemHandlerRef.get().getStackInSlot(slot).m_41777_();
						if (selected.m_41720_() == IronfortModItems.WAR_HORN.get() || selected.m_41720_() == IronfortModItems.BATTLE_BUGLE.get() || selected.m_41720_() == IronfortModItems.CONCH.get()) {
							// Horn damage mirrors the player's rage; at full rage the horn gets READY
							if (entity.getCapability(IronfortModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new IronfortModVariables.PlayerVariables()).rage < selected.m_41776_()) {
								// Below full rage, the damage equals the rage. For example, with a
								// maximum damage of 100 and a rage of 37, the damage becomes 37.
								selected.m_41721_((int) entity.getCapability(IronfortModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new IronfortModVariables.PlayerVariables()).rage);
							} else {
								// At or above full rage, the damage is capped one below the
								// maximum (99 for a maximum of 100), so the stack stays intact.
								// This is also the exact value WarHornUsedProcedure checks for
								// before it fires.
								selected.m_41721_(selected.m_41776_() - 1);
							}
							// READY is added only when it is absent and rage is full, and removed
							// only when it is present and rage is below full, so repeated calls
							// leave an already-correct stack unchanged.
							if (EnchantmentHelper.m_44843_(IronfortModEnchantments.READY.get(), selected) == 0
									&& !(entity.getCapability(IronfortModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new IronfortModVariables.PlayerVariables()).rage < selected.m_41776_())) {
								selected.m_41663_(IronfortModEnchantments.READY.get(), 1);
							} else if (EnchantmentHelper.m_44843_(IronfortModEnchantments.READY.get(), selected) != 0 && (entity.getCapability(IronfortModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new IronfortModVariables.PlayerVariables()).rage < selected.m_41776_())) {
								// Removal rewrites the stack's whole enchantment map with READY
								// taken out, so other enchantments survive.
								Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(selected);
								if (enchants.containsKey(IronfortModEnchantments.READY.get())) {
									enchants.remove(IronfortModEnchantments.READY.get());
									EnchantmentHelper.m_44865_(enchants, selected);
								}
							}
							{
								final int _slotid = slot;
								// The slot is first set to this stack, then overwritten with the
								// edited copy below; only a modifiable handler accepts either
								// write.
								final ItemStack _setstack = new ItemStack(Blocks.f_50016_);
								_setstack.m_41764_(1);
								entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).ifPresent(capability -> {
									if (capability instanceof IItemHandlerModifiable)
										((IItemHandlerModifiable) capability).setStackInSlot(_slotid, _setstack);
								});
							}
							{
								final int _slotid = slot;
								// If the handler is not modifiable, the edited copy is discarded
								// and the inventory keeps its old stack.
								final ItemStack _setstack = selected;
								_setstack.m_41764_(1);
								entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).ifPresent(capability -> {
									if (capability instanceof IItemHandlerModifiable)
										((IItemHandlerModifiable) capability).setStackInSlot(_slotid, _setstack);
								});
							}
						}
						// Reset so that a slot which does not match never carries over the
						// previous slot's stack.
						selected = ItemStack.f_41583_;
					}
			}
		}
	}
}
