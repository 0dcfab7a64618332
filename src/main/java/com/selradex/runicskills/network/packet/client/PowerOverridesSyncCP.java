/*
 * Payload that maps power names to an enabled flag and is handed to PowerProcVfxManager.overrides.
 * A power mapped to false, as frost is in the client test, then shows no particles when a
 * PowerProcCP for it arrives.
 */
package com.selradex.runicskills.network.packet.client;

import com.selradex.runicskills.RunicSkills;
import com.selradex.runicskills.client.vfx.PowerProcVfxManager;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PowerOverridesSyncCP(Map<String, Boolean> enabled) implements CustomPacketPayload {
    public static final Type<PowerOverridesSyncCP> TYPE = new Type<>(RunicSkills.id("power_overrides_sync"));
    /**
     * Each flag travels as one byte after its UTF-8 key.
     */
    public static final StreamCodec<ByteBuf, PowerOverridesSyncCP> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.map(HashMap::new, ByteBufCodecs.STRING_UTF8, ByteBufCodecs.BOOL), PowerOverridesSyncCP::enabled, PowerOverridesSyncCP::new);

    public void handle(IPayloadContext context) {
        // Replaces the map wholesale, so a power missing from the new packet loses any earlier
        // override.
        PowerProcVfxManager.overrides = enabled;
    }

    @Override
    public Type<PowerOverridesSyncCP> type() {
        return TYPE;
    }
}
