/*
 * Payload that pairs an item id string with the skill levels the item requires. The client checks
 * these against the local player's levels in item tooltips: intelligence 5 shows as met at level 5
 * and as not met at level 4.
 */
package com.selradex.runicskills.network.packet.client;

import com.selradex.runicskills.RunicSkills;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record StackRequirementsCP(String item, Map<String, Integer> requirements) implements CustomPacketPayload {
    public static final Type<StackRequirementsCP> TYPE = new Type<>(RunicSkills.id("stack_requirements"));
    /**
     * The item goes as text such as minecraft:runic_sword, followed by the requirement map as
     * UTF-8 names and int levels.
     */
    public static final StreamCodec<ByteBuf, StackRequirementsCP> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, StackRequirementsCP::item,
            ByteBufCodecs.map(HashMap::new, ByteBufCodecs.STRING_UTF8, ByteBufCodecs.INT), StackRequirementsCP::requirements, StackRequirementsCP::new);

    @Override
    public Type<StackRequirementsCP> type() {
        return TYPE;
    }
}
