// Stand-in for NeoForge's PacketDistributor: sends a payload to a player's client, here in the same process.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.StandInHost;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        StandInHost.deliverToClient(payload);
    }
}
