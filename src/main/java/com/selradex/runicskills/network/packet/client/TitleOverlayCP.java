/*
 * Payload with a title's registry name. The client looks it up through RegistryTitles.getTitle,
 * ignores unknown names, and shows a Title earned notice. Two sends of the same title leave a
 * single entry in OverlayTitleGui.list.
 */
package com.selradex.runicskills.network.packet.client;

import com.selradex.runicskills.RunicSkills;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record TitleOverlayCP(String title) implements CustomPacketPayload {
    public static final Type<TitleOverlayCP> TYPE = new Type<>(RunicSkills.id("title_overlay"));
    public static final StreamCodec<ByteBuf, TitleOverlayCP> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, TitleOverlayCP::title, TitleOverlayCP::new);

    @Override
    public Type<TitleOverlayCP> type() {
        return TYPE;
    }
}
