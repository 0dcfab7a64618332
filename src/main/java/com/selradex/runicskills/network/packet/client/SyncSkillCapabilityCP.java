/*
 * Payload that carries skill levels by name. On receipt each level is written into the receiving
 * player's SkillCapability, so client checks such as Perk.isEnabled() see the sent values.
 */
package com.selradex.runicskills.network.packet.client;

import com.selradex.runicskills.RunicSkills;
import com.selradex.runicskills.common.capability.SkillCapability;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncSkillCapabilityCP(Map<String, Integer> levels) implements CustomPacketPayload {
    public static final Type<SyncSkillCapabilityCP> TYPE = new Type<>(RunicSkills.id("sync_skill_capability"));
    /**
     * Decoded into a new HashMap of UTF-8 names to four-byte int levels.
     */
    public static final StreamCodec<ByteBuf, SyncSkillCapabilityCP> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.map(HashMap::new, ByteBufCodecs.STRING_UTF8, ByteBufCodecs.INT), SyncSkillCapabilityCP::levels, SyncSkillCapabilityCP::new);

    public void handle(IPayloadContext context) {
        // Each entry goes through setLevel in turn. Skills absent from the map keep their current
        // client value, because nothing is cleared first. getData attaches the capability to the
        // player if it is not there yet.
        levels.forEach(context.player().getData(SkillCapability.SKILLS.get())::setLevel);
    }

    @Override
    public Type<SyncSkillCapabilityCP> type() {
        return TYPE;
    }
}
