/*
 * Server-to-client payload that carries the common config as a JSON string. On receipt the client
 * applies it to HandlerCommonConfig.HANDLER, so the client's copy takes the sent values.
 */
package com.selradex.runicskills.network.packet.client;

import com.selradex.runicskills.RunicSkills;
import com.selradex.runicskills.handler.HandlerCommonConfig;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ConfigSyncCP(String json) implements CustomPacketPayload {
    public static final Type<ConfigSyncCP> TYPE = new Type<>(RunicSkills.id("config_sync"));
    /**
     * The single field travels as a UTF-8 string; composite pairs it with the record's getter for
     * writing and its constructor for reading.
     */
    public static final StreamCodec<ByteBuf, ConfigSyncCP> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, ConfigSyncCP::json, ConfigSyncCP::new);

    public void handle(IPayloadContext context) {
        HandlerCommonConfig.HANDLER.apply(json);
    }

    @Override
    public Type<ConfigSyncCP> type() {
        return TYPE;
    }
}
