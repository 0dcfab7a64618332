/*
 * Payload that maps skill names to integer colours, for example constitution to 0x123456. It is
 * stored in OverlaySkillGui.colors, from which the skill overlay draws its text colour.
 */
package com.selradex.runicskills.network.packet.client;

import com.selradex.runicskills.RunicSkills;
import com.selradex.runicskills.client.gui.OverlaySkillGui;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SkillVisualsSyncCP(Map<String, Integer> colors) implements CustomPacketPayload {
    public static final Type<SkillVisualsSyncCP> TYPE = new Type<>(RunicSkills.id("skill_visuals_sync"));
    /**
     * Colours travel as four-byte ints, so the full 32-bit value, high byte included, arrives
     * unchanged.
     */
    public static final StreamCodec<ByteBuf, SkillVisualsSyncCP> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.map(HashMap::new, ByteBufCodecs.STRING_UTF8, ByteBufCodecs.INT), SkillVisualsSyncCP::colors, SkillVisualsSyncCP::new);

    public void handle(IPayloadContext context) {
        // Replaces the static map wholesale; a skill missing from the packet loses its colour.
        OverlaySkillGui.colors = colors;
    }

    @Override
    public Type<SkillVisualsSyncCP> type() {
        return TYPE;
    }
}
