package com.selradex.runicskills.integration;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Optional;
import org.junit.jupiter.api.Test;

class OmittedIntegrationsTest {

    @Test
    void contentIsOwnedByThePrefixAfterTheFirstColon() {
        assertEquals(Optional.of(OmittedIntegrations.TINKERS), OmittedIntegrations.ownerOf("mymod:tc_pick"));
        assertEquals(Optional.of(OmittedIntegrations.IMMERSIVE), OmittedIntegrations.ownerOf("x:ima_ring"));
        assertTrue(OmittedIntegrations.isOmitted("tom_staff"));
        assertFalse(OmittedIntegrations.isOmitted("a:b:tc_pick"));
        assertFalse(OmittedIntegrations.isOmitted(null));
        assertFalse(OmittedIntegrations.isOmitted("minecraft:stone"));
    }

    @Test
    void familiesWithoutPrefixesAreFoundOnlyByMod() {
        assertFalse(OmittedIntegrations.isOmitted("saintsdragons:dragon"));
        assertEquals(Optional.of(OmittedIntegrations.SAINTS_DRAGONS), OmittedIntegrations.ownerOfMod("saintsdragons"));
        assertEquals(Optional.of(OmittedIntegrations.SPARTAN_ADDONS), OmittedIntegrations.ownerOfMod("spartanfire"));
        assertEquals(Optional.empty(), OmittedIntegrations.ownerOfMod("Saintsdragons"));
    }
}
