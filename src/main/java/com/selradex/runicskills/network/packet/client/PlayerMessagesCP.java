/*
 * Payload that pairs a message translation key with an integer amount. The client shows it on the
 * action bar, for example lucky_drop with 3 as Lucky Drop: +3. It is dropped when there is no
 * local player, when its overlay toggle is off, or when the key has no matching message.
 */
package com.selradex.runicskills.network.packet.client;

import com.selradex.runicskills.RunicSkills;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record PlayerMessagesCP(String message, int amount) implements CustomPacketPayload {
    public static final Type<PlayerMessagesCP> TYPE = new Type<>(RunicSkills.id("player_messages"));
    /**
     * The amount is a fixed four-byte int after the UTF-8 key.
     */
    public static final StreamCodec<ByteBuf, PlayerMessagesCP> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, PlayerMessagesCP::message, ByteBufCodecs.INT, PlayerMessagesCP::amount, PlayerMessagesCP::new);

    @Override
    public Type<PlayerMessagesCP> type() {
        return TYPE;
    }
}
