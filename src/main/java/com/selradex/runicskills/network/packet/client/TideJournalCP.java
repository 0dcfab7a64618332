/*
 * Payload with a request string and a page number. The client opens the Tide Journal screen for
 * it, which draws the pair as, for example, cod, page 3 over a gradient backdrop.
 */
package com.selradex.runicskills.network.packet.client;

import com.selradex.runicskills.RunicSkills;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record TideJournalCP(String request, int page) implements CustomPacketPayload {
    public static final Type<TideJournalCP> TYPE = new Type<>(RunicSkills.id("tide_journal"));
    /**
     * The page is a fixed four-byte int after the UTF-8 request.
     */
    public static final StreamCodec<ByteBuf, TideJournalCP> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, TideJournalCP::request, ByteBufCodecs.INT, TideJournalCP::page, TideJournalCP::new);

    @Override
    public Type<TideJournalCP> type() {
        return TYPE;
    }
}
