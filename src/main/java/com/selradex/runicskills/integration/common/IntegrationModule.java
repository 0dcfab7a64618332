package com.selradex.runicskills.integration.common;

/** The integrations the status report asks {@link IntegrationRuntime} about. */
public enum IntegrationModule {
    FARMERS_DELIGHT("farmersdelight"),
    L2TABS("l2tabs"),
    CUSTOMNPCS("customnpcs"),
    APOTHEOSIS("apotheosis"),
    TOM("traveloptics");

    public final String modId;

    IntegrationModule(String modId) {
        this.modId = modId;
    }
}
