// Stand-in for Forge's SimpleChannel: a loopback to the client through encoder, decoder and handler.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public final ResourceLocation name;
    public final String version;
    private final Map<Integer, Message<?>> messages = new HashMap<>();

    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public SimpleChannel(ResourceLocation name, String version) {
        this.name = name;
        this.version = version;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(index, new Message<>(type, encoder, decoder, handler));
    }

    /**
     * The target is ignored: the message is encoded, decoded and handled at once on this thread,
     * while Forge sends it over the network and handles it on the receiving side.
     */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ByteBuf wire = Unpooled.buffer();
        messages.forEach((index, out) -> {
            if (out.type() == message.getClass()) {
                wire.writeByte(index);
                ((Message<M>) out).encoder().accept(message, new FriendlyByteBuf(wire));
            }
        });
        Message<Object> in = (Message<Object>) messages.get((int) wire.readByte());
        Object received = in.decoder().apply(new FriendlyByteBuf(wire));
        NetworkEvent.Context context = new NetworkEvent.Context();
        in.handler().accept(received, () -> context);
    }
}
