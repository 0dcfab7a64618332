package com.selradex.runicskills.client;

import java.util.Map;

/**
 * What the server synced to this client that no other client class keeps.
 */
public final class ClientSyncedData {
    /** Perk id to perk group. */
    public static volatile Map<String, String> perkGroups = Map.of();

    /** Integration id to its state on the server. */
    public static volatile Map<String, String> integrationStatus = Map.of();

    private ClientSyncedData() {}
}
