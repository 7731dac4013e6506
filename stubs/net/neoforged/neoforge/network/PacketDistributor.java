// Stand-in for the game.
package net.neoforged.neoforge.network;

import java.util.*;
import java.util.function.BiConsumer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor {
    public static final Map<CustomPacketPayload.Type<?>, BiConsumer<ServerPlayer, CustomPacketPayload>> TO_CLIENT = new HashMap<>();

    /**
     * Runs the client handler at once, with no network.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) { TO_CLIENT.get(payload.type()).accept(player, payload); }
}
