/*
 * Payload that maps integration names to status strings. On receipt it is stored in
 * ClientSyncedData.integrationStatus, where client code reads it.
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

public record IntegrationStatusCP(Map<String, String> states) implements CustomPacketPayload {
    public static final Type<IntegrationStatusCP> TYPE = new Type<>(RunicSkills.id("integration_status"));
    /**
     * The map is written as an entry count followed by UTF-8 key and value pairs, and is decoded
     * into a fresh HashMap.
     */
    public static final StreamCodec<ByteBuf, IntegrationStatusCP> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.map(HashMap::new, ByteBufCodecs.STRING_UTF8, ByteBufCodecs.STRING_UTF8), IntegrationStatusCP::states, IntegrationStatusCP::new);

    public void handle(IPayloadContext context) {
        // Replaces the whole field instead of merging, so entries missing from a later packet are
        // gone after it.
        ClientSyncedData.integrationStatus = states;
    }

    @Override
    public Type<IntegrationStatusCP> type() {
        return TYPE;
    }
}
