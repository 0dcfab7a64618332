/*
 * Payload with a translation key and its argument strings for a client notice overlay. The
 * arguments can themselves be keys: skill.runicskills.intelligence under
 * overlay.title.runicskills.earned shows as Title earned: Intelligence.
 */
package com.selradex.runicskills.network.packet.client;

import com.selradex.runicskills.RunicSkills;

import java.util.List;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record NoticeOverlayCP(String key, String[] args) implements CustomPacketPayload {
    public static final Type<NoticeOverlayCP> TYPE = new Type<>(RunicSkills.id("notice_overlay"));
    /**
     * The String[] travels as a list of UTF-8 strings; List::of converts it when writing and
     * toArray rebuilds the array when reading.
     */
    public static final StreamCodec<ByteBuf, NoticeOverlayCP> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, NoticeOverlayCP::key,
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()).map(list -> list.toArray(String[]::new), List::of),
            NoticeOverlayCP::args, NoticeOverlayCP::new);

    @Override
    public Type<NoticeOverlayCP> type() {
        return TYPE;
    }
}
