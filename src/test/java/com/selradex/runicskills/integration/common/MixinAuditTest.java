package com.selradex.runicskills.integration.common;

import static org.junit.jupiter.api.Assertions.*;

import com.selradex.runicskills.integration.common.HookProfiles.Decision;
import java.util.List;
import org.junit.jupiter.api.Test;

class MixinAuditTest {

    private static void plan(String mixin, Decision decision, String target) {
        if (decision != null) { HookProfiles.record(mixin.substring(mixin.lastIndexOf('.') + 1), decision, "test"); }
        HookProfiles.recordTarget(mixin, target);
    }

    @Test
    void appliedMixinsAreCheckedAgainstTheirMerges() {
        plan("m.MixMerged", Decision.APPLIED, "java/lang/String");
        HookProfiles.recordMerged("m.MixMerged", "java.lang.String");
        plan("m.MixUnmerged", Decision.APPLIED, "java.lang.Integer");
        plan("m.MixMissing", Decision.APPLIED, "no.such.Target");
        plan("m.MixUndecided", null, "java.lang.Long");
        plan("m.MixAbsent", Decision.ABSENT, "no.such.Other");
        MixinAudit.run();
        assertTrue(MixinAudit.row("MixMerged").orElseThrow().verified());
        assertEquals(List.of("not merged into java.lang.Integer"), MixinAudit.row("MixUnmerged").orElseThrow().failures());
        MixinAudit.Row missing = MixinAudit.row("MixMissing").orElseThrow();
        assertFalse(missing.verified());
        assertTrue(missing.failures().get(0).startsWith("no.such.Target could not be loaded"));
        MixinAudit.Row undecided = MixinAudit.row("MixUndecided").orElseThrow();
        assertEquals(List.of("the plugin recorded no decision"), undecided.failures());
        assertTrue(undecided.verified());
        assertEquals(List.of(), MixinAudit.row("MixAbsent").orElseThrow().failures());
        assertEquals(5, MixinAudit.last().size());
    }
}
