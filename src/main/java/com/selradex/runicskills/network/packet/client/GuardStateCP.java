/*
 * Payload with a player's remaining guard points, which RunicGuard sends to that player after
 * guard absorbs a hit. The client shows the value on the HUD, so 7.0 appears as Guard: 7.
 */
package com.selradex.runicskills.network.packet.client;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record GuardStateCP(float guard) implements CustomPacketPayload {
    public static final Type<GuardStateCP> TYPE = new Type<>(ResourceLocation.parse("runicskills:guard_state"));
    public static final StreamCodec<ByteBuf, GuardStateCP> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.FLOAT, GuardStateCP::guard, GuardStateCP::new);

    @Override
    public Type<GuardStateCP> type() {
        return TYPE;
    }
}
