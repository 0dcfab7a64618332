package com.selradex.runicskills.integration.common;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.neoforged.fml.StandInHost;
import org.junit.jupiter.api.Test;

class HookProfilesTest {

    @Test
    void appliesAgainstTheInstalledVersion() {
        StandInHost.declareMods(Map.of("apotheosis", "8.9.1", "apothic_enchanting", "1.6.4"));
        assertFalse(HookProfiles.applies("MixSalvagingMenu", HookProfiles.APOTHEOSIS));
        assertTrue(HookProfiles.applies("MixApothEnchantmentMenu", HookProfiles.APOTHIC_ENCHANTING));
        assertFalse(HookProfiles.applies("MixGunItem", HookProfiles.POINT_BLANK));
        assertEquals(Optional.of(HookProfiles.Decision.UNSUPPORTED_VERSION), HookProfiles.decision("MixSalvagingMenu"));
        Map<String, String> decisions = HookProfiles.decisions();
        assertEquals("unsupported-version: apotheosis 8.9.1 (verified: 8.9.0)", decisions.get("MixSalvagingMenu"));
        assertEquals("applied: apothic_enchanting 1.6.4", decisions.get("MixApothEnchantmentMenu"));
        assertEquals("absent: pointblank absent", decisions.get("MixGunItem"));
    }

    @Test
    void recordIfAbsentKeepsTheFirstDecision() {
        HookProfiles.recordIfAbsent("MixOwn", HookProfiles.Decision.APPLIED, "own");
        HookProfiles.recordIfAbsent("MixOwn", HookProfiles.Decision.DISABLED, "later");
        assertEquals("applied: own", HookProfiles.decisions().get("MixOwn"));
        HookProfiles.record("MixOwn", HookProfiles.Decision.DISABLED, "forced");
        assertEquals(Optional.of(HookProfiles.Decision.DISABLED), HookProfiles.decision("MixOwn"));
    }

    @Test
    void targetsAndMergesAreStoredDotted() {
        HookProfiles.recordTarget("a.MixX", "net/minecraft/X");
        HookProfiles.recordTarget("a.MixX", "net.minecraft.X");
        HookProfiles.recordMerged("a.MixX", "net/minecraft/X");
        assertEquals(Set.of("net.minecraft.X"), HookProfiles.targets().get("a.MixX"));
        assertEquals(Set.of("net.minecraft.X"), HookProfiles.merged("a.MixX"));
        assertEquals(Set.of(), HookProfiles.merged("a.MixNone"));
        assertEquals(Optional.of("simplyswords"), HookProfiles.ownerMod("MixSwordMiningWear"));
    }
}
