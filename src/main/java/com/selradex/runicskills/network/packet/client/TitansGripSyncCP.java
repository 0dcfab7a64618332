/*
 * Payload telling the client whether the entity with the given network id holds Titan's Grip. Only
 * a loaded player that already has SkillCapability data records it; ids of other entities or of
 * unloaded ones are ignored.
 */
package com.selradex.runicskills.network.packet.client;

import com.selradex.runicskills.RunicSkills;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record TitansGripSyncCP(int entityId, boolean held) implements CustomPacketPayload {
    public static final Type<TitansGripSyncCP> TYPE = new Type<>(RunicSkills.id("titans_grip_sync"));
    public static final StreamCodec<ByteBuf, TitansGripSyncCP> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, TitansGripSyncCP::entityId, ByteBufCodecs.BOOL, TitansGripSyncCP::held, TitansGripSyncCP::new);

    @Override
    public Type<TitansGripSyncCP> type() {
        return TYPE;
    }
}
