/*
 * Payload naming a power that fired on the entity with the given network id. The client spawns
 * particles at that entity's position unless the power is switched off through
 * PowerOverridesSyncCP.
 */
package com.selradex.runicskills.network.packet.client;

import com.selradex.runicskills.RunicSkills;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record PowerProcCP(int entityId, String power) implements CustomPacketPayload {
    public static final Type<PowerProcCP> TYPE = new Type<>(RunicSkills.id("power_proc"));
    /**
     * The entity id is a plain four-byte int, not a VarInt.
     */
    public static final StreamCodec<ByteBuf, PowerProcCP> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, PowerProcCP::entityId, ByteBufCodecs.STRING_UTF8, PowerProcCP::power, PowerProcCP::new);

    @Override
    public Type<PowerProcCP> type() {
        return TYPE;
    }
}
