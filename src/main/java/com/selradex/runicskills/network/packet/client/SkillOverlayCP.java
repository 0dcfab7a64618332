/*
 * Payload naming one skill. The client HUD then draws a too-low warning for it in the colour set
 * by SkillVisualsSyncCP, so constitution shows as Your Constitution is too low.
 */
package com.selradex.runicskills.network.packet.client;

import com.selradex.runicskills.RunicSkills;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record SkillOverlayCP(String skill) implements CustomPacketPayload {
    public static final Type<SkillOverlayCP> TYPE = new Type<>(RunicSkills.id("skill_overlay"));
    public static final StreamCodec<ByteBuf, SkillOverlayCP> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, SkillOverlayCP::skill, SkillOverlayCP::new);

    @Override
    public Type<SkillOverlayCP> type() {
        return TYPE;
    }
}
