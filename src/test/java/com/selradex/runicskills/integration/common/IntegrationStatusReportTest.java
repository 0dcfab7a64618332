/*
 * Checks the integration status report: the JSON file written on server start, and the
 * per-integration states computed from declared mods, recorded hook decisions and targets, and
 * adapter failures. The first test runs the real mixin config through StandInHost, so MixinAudit
 * rows come from the plugin's own decisions and merges.
 */
package com.selradex.runicskills.integration.common;

import static com.selradex.runicskills.integration.common.IntegrationStatusReport.State.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import com.selradex.runicskills.TestGame;
import com.selradex.runicskills.integration.OmittedIntegrations;
import com.selradex.runicskills.mixin.RunicMixinPlugin;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.neoforged.fml.StandInHost;
import org.junit.jupiter.api.Test;

class IntegrationStatusReportTest {

    @Test
    void serverStartWritesTheReportWithThePluginsMixins() throws Exception {
        Path dir = TestGame.start("simplyswords");
        StandInHost.applyMixins("/runicskills.mixins.json");
        // tide is not declared, so the plugin refuses its mixin.
        assertFalse(new RunicMixinPlugin().shouldApplyMixin("a.T", "m.MixTideBaitContents"));
        StandInHost.startServer(dir);
        JsonObject json = JsonParser.parseString(Files.readString(dir.resolve("debug/runicskills-integration-status.json"))).getAsJsonObject();
        // The keys are compared as one string, which also fixes their order.
        assertEquals("[schema_version, runic_version, stack_representation, summary, integrations, mixins]", json.keySet().toString());
        assertEquals(IntegrationStatusReport.table().size(), json.getAsJsonArray("integrations").size());
        // Every audited mixin in a com. package must be applied, verified, and merged into exactly
        // its recorded targets.
        assertTrue(MixinAudit.last().stream().filter(r -> r.mixin().startsWith("com."))
                .allMatch(r -> r.decision() == HookProfiles.Decision.APPLIED && r.verified() && r.merged().equals(r.targets())));
        assertEquals(Set.of("net.minecraft.world.item.Item"), MixinAudit.row("MixSwordMiningWear").orElseThrow().merged());
    }

    @Test
    void statesFollowTheInstalledModsAndTheEvidence() {
        StandInHost.declareMods(Map.of("traveloptics", "6", "apotheosis", "8.9.1", "pointblank", "2.2.0", "farmersdelight", "1",
                "bettercombat", "2.4.0+1.21.1", "ars_nouveau", "5.13.6", "customnpcs", "1"));
        // The salvaging hook targets an unloadable class, and the gun hook targets Object with no
        // recorded merge. The applies calls record their decisions before compute reads them.
        HookProfiles.recordTarget("m.MixSalvagingMenu", "a.T");
        HookProfiles.recordTarget("m.MixGunItem", "java.lang.Object");
        HookProfiles.applies("MixSalvagingMenu", HookProfiles.APOTHEOSIS);
        HookProfiles.applies("MixGunItem", HookProfiles.POINT_BLANK);
        // A failed adapter marks farmersdelight as failing verification even though it is
        // declared.
        IntegrationStatusReport.adapterFailed("farmersdelight", "A", new Error());
        Map<String, IntegrationStatusReport.Entry> e = new HashMap<>();
        // Entries are indexed by spec id for the lookups below.
        IntegrationStatusReport.compute().forEach(x -> e.put(x.spec().id(), x));
        // Observe and disabled can't be set up: no shipped row has a runtimeProfile.
        assertEquals(List.of(ABSENT, OMITTED, UNSUPPORTED_VERSION, FAILED_VERIFICATION, FAILED_VERIFICATION, SUPPORTED, SUPPORTED, UNAVAILABLE),
                Stream.of("tide", "tom", "apotheosis", "pointblank", "farmersdelight", "bettercombat", "ars_nouveau", "customnpcs")
                        .map(id -> e.get(id).state()).toList());
        // An omitted integration's detail is its omission reason. Bettercombat's version counts as
        // verified, while ars_nouveau is supported with a detail noting a differing version.
        assertEquals(OmittedIntegrations.TOM.reason(), e.get("tom").detail());
        assertTrue(e.get("bettercombat").versionVerified() && e.get("ars_nouveau").detail().contains("differs"));
    }
}
