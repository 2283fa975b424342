/*
 * Serves as the mod's entry point: when the loader builds it, the constructor hands the item,
 * enchantment and mob-effect deferred registers to the mod event bus so their entries get
 * registered. It also owns the network channel, and packet types join it through
 * addNetworkMessage. That method numbers them from a shared counter, so both sides must register
 * the same messages in the same order for the ids to line up.
 */
package com.qualeria.ironfort;

import com.qualeria.ironfort.init.IronfortModEnchantments;
import com.qualeria.ironfort.init.IronfortModItems;
import com.qualeria.ironfort.init.IronfortModMobEffects;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(IronfortMod.MODID)
public class IronfortMod {
    public static final Logger LOGGER = LogManager.getLogger(IronfortMod.class);
    public static final String MODID = "ironfort";
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server connect only when both report the same PROTOCOL_VERSION. Change it when
     * packet layouts change.
     */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
    /**
     * Id for the next message to be registered; it is 0 before any call, so the first message gets
     * 0 and the second gets 1.
     */
    private static int messageID = 0;

    public IronfortMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        IronfortModItems.REGISTRY.register(bus);
        IronfortModEnchantments.REGISTRY.register(bus);
        IronfortModMobEffects.REGISTRY.register(bus);
        }

    /**
     * Registers under the current messageID and increments it only after registerMessage returns,
     * so a call that throws leaves that id free for the next registration.
     */
    public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder,
            BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
        PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
        messageID++;
            }
    }
