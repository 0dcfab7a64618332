package com.selradex.runicskills.network;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

class ClientboundDispatchTest {

    record Ping() implements CustomPacketPayload {
        @Override public Type<Ping> type() { return new Type<>(ResourceLocation.parse("test:ping")); }
    }

    @Test
    void payloadsReachTheSinkOnlyOnceInstalled() {
        List<CustomPacketPayload> received = new ArrayList<>();
        ClientboundDispatch.route(new Ping(), null);
        ClientboundDispatch.install((payload, context) -> received.add(payload));
        Ping ping = new Ping();
        ClientboundDispatch.route(ping, null);
        assertEquals(List.of(ping), received);
    }
}
