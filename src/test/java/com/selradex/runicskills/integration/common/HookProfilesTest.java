/*
 * Covers HookProfiles, which records per-mixin decisions, targets and merges, together with the
 * MixinAudit that compares them, plus the omitted-content and Apotheosis gear helpers. Decisions
 * are keyed by a mixin's simple name, while targets and merges use its full name, as the plan
 * helper shows. MixinAudit.run then yields a row per mixin with its failures and a verified flag.
 */
package com.selradex.runicskills.integration.common;

import static com.selradex.runicskills.integration.OmittedIntegrations.*;
import static com.selradex.runicskills.integration.apotheosis.ApotheosisGear.*;
import static com.selradex.runicskills.integration.common.HookProfiles.*;
import static org.junit.jupiter.api.Assertions.*;

import com.selradex.runicskills.integration.common.HookProfiles.Decision;
import dev.shadowsoffire.apotheosis.affix.AffixHelper;
import dev.shadowsoffire.apotheosis.loot.LootRarity;
import dev.shadowsoffire.apotheosis.socket.SocketHelper;
import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.neoforged.fml.StandInHost;
import org.junit.jupiter.api.Test;

class HookProfilesTest {
    @Test
    void decisionsFollowTheInstalledVersion() {
        // The installed versions decide each profile. Apotheosis 8.9.1 is not the verified 8.9.0,
        // so its hook is refused; apothic_enchanting 1.6.4 applies; pointblank is not declared, so
        // its hook is absent.
        StandInHost.declareMods(Map.of("apotheosis", "8.9.1", "apothic_enchanting", "1.6.4"));
        assertFalse(applies("MixSalvagingMenu", APOTHEOSIS));
        assertTrue(applies("MixApothEnchantmentMenu", APOTHIC_ENCHANTING));
        assertFalse(applies("MixGunItem", POINT_BLANK));
        assertEquals(Optional.of(Decision.UNSUPPORTED_VERSION), decision("MixSalvagingMenu"));
        // decisions() renders each entry as the lowercase, hyphenated decision name, a colon, and
        // its detail.
        assertEquals("unsupported-version: apotheosis 8.9.1 (verified: 8.9.0)", decisions().get("MixSalvagingMenu"));
        assertEquals("applied: apothic_enchanting 1.6.4", decisions().get("MixApothEnchantmentMenu"));
        assertEquals("absent: pointblank absent", decisions().get("MixGunItem"));
        // recordIfAbsent keeps the existing ABSENT, while record below overwrites it.
        recordIfAbsent("MixGunItem", Decision.APPLIED, "later");
        assertEquals(Optional.of(Decision.ABSENT), decision("MixGunItem"));
        record("MixGunItem", Decision.DISABLED, "forced");
        assertEquals("disabled: forced", decisions().get("MixGunItem"));
    }

    @Test
    void targetsAndMergesAreStoredDotted() {
        // Slash-separated internal names and dotted names both end up as the same dotted entry, so
        // the two calls leave one target.
        recordTarget("a.MixX", "net/minecraft/X");
        recordTarget("a.MixX", "net.minecraft.X");
        recordMerged("a.MixX", "net/minecraft/X");
        assertEquals(Set.of("net.minecraft.X"), targets().get("a.MixX"));
        assertEquals(Set.of("net.minecraft.X"), merged("a.MixX"));
        // A mixin with no merges gives an empty set.
        assertEquals(Set.of(), merged("a.MixNone"));
    }

    private static void plan(String mixin, Decision decision, String target) {
        // The decision goes under the simple name after the last dot and the target under the full
        // name; a null decision records only the target.
        if (decision != null) { HookProfiles.record(mixin.substring(mixin.lastIndexOf('.') + 1), decision, "test"); }
        HookProfiles.recordTarget(mixin, target);
    }

    static List<String> failures(String simpleName) {
        return MixinAudit.row(simpleName).orElseThrow().failures();
    }

    @Test
    void appliedMixinsAreCheckedAgainstTheirMerges() {
        plan("m.MixMerged", Decision.APPLIED, "java/lang/String");
        HookProfiles.recordMerged("m.MixMerged", "java.lang.String");
        plan("m.MixUnmerged", Decision.APPLIED, "java.lang.Integer");
        plan("m.MixMissing", Decision.APPLIED, "no.such.Target");
        plan("m.MixUndecided", null, "java.lang.Long");
        plan("m.MixAbsent", Decision.ABSENT, "no.such.Other");
        // Traced: MixMerged's target was merged, so it has no failures; MixUnmerged applied but
        // nothing merged into Integer; MixMissing's target cannot be loaded, so it is unverified.
        // MixUndecided's target loads, so it is verified but has no decision, and MixAbsent
        // reports no failure despite its unloadable target.
        MixinAudit.run();
        assertEquals(List.of(), failures("MixMerged"));
        assertEquals(List.of("not merged into java.lang.Integer"), failures("MixUnmerged"));
        assertTrue(failures("MixMissing").get(0).startsWith("no.such.Target could not be loaded"));
        assertFalse(MixinAudit.row("MixMissing").orElseThrow().verified());
        assertEquals(List.of("the plugin recorded no decision"), failures("MixUndecided"));
        assertTrue(MixinAudit.row("MixUndecided").orElseThrow().verified());
        assertEquals(List.of(), failures("MixAbsent"));
    }

    @Test
    void contentByThePrefixAfterTheFirstColonAndModsByFamily() {
        // Content ids are matched on the text after the first colon, so the namespace does not
        // matter.
        assertEquals(Optional.of(TINKERS), ownerOf("mymod:tc_pick"));
        assertEquals(Optional.of(IMMERSIVE), ownerOf("x:ima_ring"));
        // An id with no colon is matched as a whole.
        assertTrue(isOmitted("tom_staff"));
        // With two colons, the text after the first is "b:tc_pick", which matches nothing; null
        // and vanilla ids are not omitted.
        assertFalse(isOmitted("a:b:tc_pick") || isOmitted(null) || isOmitted("minecraft:stone"));
        // A mod having an owner does not make its content ids omitted. ownerOfMod matches mod ids
        // by family and case-sensitively, so spartanfire maps to SPARTAN_ADDONS and a capitalized
        // id maps to nothing.
        assertFalse(isOmitted("saintsdragons:dragon"));
        assertEquals(Optional.of(SAINTS_DRAGONS), ownerOfMod("saintsdragons"));
        assertEquals(Optional.of(SPARTAN_ADDONS), ownerOfMod("spartanfire"));
        assertEquals(Optional.empty(), ownerOfMod("Saintsdragons"));
    }

    /**
     * Builds gear with the given rarity id, two sockets, and either one affix or none.
     */
    static ItemStack gear(String rarity, boolean affixed) {
        ItemStack stack = new ItemStack(new Item());
        AffixHelper.setAffixes(stack, affixed ? Map.of(ResourceLocation.parse("a:sharp"), 0.5F) : Map.of());
        AffixHelper.setRarity(stack, ResourceLocation.parse(rarity));
        SocketHelper.setSockets(stack, 2);
        return stack;
    }

    @Test
    void rarityAndSocketsOfAffixedGear() {
        // Only these three rarities are loaded, so a:mythic is unknown.
        LootRarity.load(ResourceLocation.parse("a:epic"));
        LootRarity.load(ResourceLocation.parse("b:rare"));
        LootRarity.load(ResourceLocation.parse("a:common"));
        // Epic and rare count from either namespace, while common, an unloaded rarity, unaffixed
        // gear and the empty stack do not.
        assertTrue(rareOrBetter(gear("a:epic", true)) && rareOrBetter(gear("b:rare", true)));
        assertFalse(rareOrBetter(gear("a:common", true)) || rareOrBetter(gear("a:mythic", true)));
        assertFalse(rareOrBetter(gear("a:epic", false)) || rareOrBetter(ItemStack.EMPTY));
        // The two sockets are counted only when the gear has affixes.
        assertEquals(2, affixedSockets(gear("a:epic", true)));
        assertEquals(0, affixedSockets(gear("a:epic", false)));
    }
}
