/*
 * Payload that maps perk ids to group names, for example master_chef to cooking. On receipt it is
 * stored in ClientSyncedData.perkGroups for client code to read.
 */
package com.selradex.runicskills.network.packet.client;

import com.selradex.runicskills.RunicSkills;
import com.selradex.runicskills.client.ClientSyncedData;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PerkGroupsSyncCP(Map<String, String> groups) implements CustomPacketPayload {
    public static final Type<PerkGroupsSyncCP> TYPE = new Type<>(RunicSkills.id("perk_groups_sync"));
    /**
     * Written as an entry count followed by UTF-8 key and value pairs; each read builds a new
     * HashMap.
     */
    public static final StreamCodec<ByteBuf, PerkGroupsSyncCP> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.map(HashMap::new, ByteBufCodecs.STRING_UTF8, ByteBufCodecs.STRING_UTF8), PerkGroupsSyncCP::groups, PerkGroupsSyncCP::new);

    public void handle(IPayloadContext context) {
        // Replaces the whole static map, so a perk left out of a later packet loses its group on
        // the client.
        ClientSyncedData.perkGroups = groups;
    }

    @Override
    public Type<PerkGroupsSyncCP> type() {
        return TYPE;
    }
}
