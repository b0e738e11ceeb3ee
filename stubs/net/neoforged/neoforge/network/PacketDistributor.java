// Stand-in for NeoForge's PacketDistributor: sends a payload through its codec to the server's handler.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    /** The server-side player that receives what the client sends; set by the host. */
    public static ServerPlayer serverPlayer;

    @SuppressWarnings("unchecked")
    public static void sendToServer(CustomPacketPayload payload) {
        var registration = (PayloadRegistrar.Registration<CustomPacketPayload>)
                PayloadRegistrar.TO_SERVER.get(payload.type());
        ByteBuf buf = Unpooled.buffer();
        registration.codec().encode(buf, payload);
        // Decoded and handled at once with no connection, unlike NeoForge.
        registration.handler().handle(registration.codec().decode(buf), () -> serverPlayer);
    }
}
