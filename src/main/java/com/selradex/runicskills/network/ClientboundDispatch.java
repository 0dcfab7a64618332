package com.selradex.runicskills.network;

import com.selradex.runicskills.RunicSkills;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Routes clientbound payloads to a {@link Sink} registered via
 * {@link #install}. Payloads arriving before a sink is installed are dropped.
 */
public final class ClientboundDispatch {

    /**
     * Volatile, so a sink installed on one thread is seen by the thread routing payloads.
     */
    private static volatile Sink sink;

    private ClientboundDispatch() {}

    public static void install(Sink clientSink) {
        sink = clientSink;
    }

    public static void route(CustomPacketPayload payload, IPayloadContext context) {
        // Read once, so a concurrent install cannot swap the sink between the null check and the
        // call.
        Sink current = sink;
        if (current == null) {
            RunicSkills.getLOGGER().debug(
                    "Dropped clientbound {} with no client handler installed", payload.type().id());
            return;
        }
        current.handle(payload, context);
    }

    @FunctionalInterface
    public interface Sink {
        void handle(CustomPacketPayload payload, IPayloadContext context);
    }
}
