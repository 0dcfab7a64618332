/*
 * Records the content families this build deliberately leaves out, and answers whether a content
 * id or a mod id belongs to one of them. A content id is matched by `Family.owns`, which drops any
 * namespace up to the first colon and tests the rest against the family's prefixes. `ownerOf` and
 * `isOmitted` walk `ALL` in order and stop at the first match. `ownerOfMod` instead needs an exact
 * match against each family's mod ids.
 */
package com.selradex.runicskills.integration;

import java.util.List;
import java.util.Optional;

/**
 * Declarative omission registry for intentionally unsupported content families.
 */
public final class OmittedIntegrations {
    /**
     * Only static constants and lookups live here, so no instance is ever made.
     */
    private OmittedIntegrations() {}

    /** @param modIds the mod jars a user might expect; contentPrefixes the content id prefixes we would bind. */
    public record Family(String id, String displayName, List<String> modIds, List<String> contentPrefixes, String reason) {
        /**
         * A null id is owned by no family. Matching is a plain case-sensitive `startsWith` on the
         * path. For example, "mod:tc_hammer" becomes "tc_hammer", which starts with "tc_", so
         * `TINKERS` owns it. "mod:TC_hammer" does not match. A family with no prefixes loops zero
         * times and owns nothing.
         */
        public boolean owns(String contentId) {
            if (contentId == null) return false;
            // Only the first colon is cut, so "a:b:c" leaves "b:c" to test. An id with no colon is
            // tested whole, so a bare "tc_x" also matches "tc_".
            String path = contentId.contains(":") ? contentId.substring(contentId.indexOf(':') + 1) : contentId;
            for (String prefix : contentPrefixes) {
                if (path.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The single prefix "tc_" is the only way a content id resolves to this family. Its mod ids
     * serve only `ownerOfMod`.
     */
    public static final Family TINKERS = new Family(
            "tconstruct",
            "Tinkers' Construct",
            List.of("tconstruct", "tcintegrations", "tinkerslevellingaddon", "tinkers_delight", "tinkers_advanced",
                    "etstlib", "tinkers_thinking", "tinkersjewelry", "tinkers_katanas"),
            List.of("tc_"),
            "Tinkers' Construct has no NeoForge 1.21.1 release (the Mantle 1.21.1 alpha alone does not make it available), so this edition omits the Tinkers' integration and its add-on bindings.");

    /**
     * Each of the five prefixes is tested separately, so "imj_ring" and "ima_gem" both resolve
     * here.
     */
    public static final Family IMMERSIVE = new Family(
            "immersive",
            "Immersive series",
            List.of("immersive_smithing", "immersive_tanning", "immersive_jewelry", "immersive_enchanting",
                    "immersive_apotheosis"),
            List.of("ims_", "imt_", "imj_", "ime_", "ima_"),
            "The Immersive series (Smithing, Tanning, Jewelry, Enchanting, Apotheosis) has no NeoForge 1.21.1 release, so this edition omits its integration.");

    public static final Family TOM = new Family(
            "tom",
            "T.O. Magic 'n Extras",
            List.of("traveloptics"),
            List.of("tom_"),
            "T.O. Magic 'n Extras' only NeoForge 1.21.1 file is an upstream alpha labelled \"DEPRECATED DONT USE\" with "
                    + "substantial content missing, so this edition omits the integration written for 6.3.0.");

    /**
     * With an empty prefix list, `owns` returns false for every content id. This family and the
     * ones after it are reachable only through `ownerOfMod`.
     */
    public static final Family SAINTS_DRAGONS = new Family(
            "saintsdragons",
            "Saints' Dragons",
            List.of("saintsdragons"),
            List.of(),
            "Saints' Dragons has no NeoForge 1.21.1 release, so its native adapter and its Starcatcher data fix are omitted.");

    public static final Family JEWELCRAFT = new Family(
            "jewelcraft",
            "Jewelcraft",
            List.of("jewelcraft"),
            List.of(),
            "Jewelcraft (GemTinker7) has no NeoForge 1.21.1 release; similarly named jewellery mods are different projects.");

    public static final Family STALWART_DUNGEONS = new Family(
            "stalwart_dungeons",
            "Stalwart Dungeons",
            List.of("stalwart_dungeons"),
            List.of(),
            "Stalwart Dungeons has no NeoForge 1.21.1 release, so its gear table and perks are omitted.");

    public static final Family MORE_VANILLA_ARMOR = new Family(
            "morevanillaarmor",
            "MoreVanillaArmor",
            List.of("morevanillaarmor"),
            List.of(),
            "MoreVanillaArmor (PlateCrafter) has no NeoForge 1.21.1 release; the MoreVanillaTools half of that adapter is kept.");

    public static final Family SPARTAN_ADDONS = new Family(
            "spartan_addons",
            "Spartan Weaponry add-ons",
            List.of("spartanshields", "spartanfire", "spartancataclysm"),
            List.of(),
            "Spartan Shields, Spartan Weaponry: Ice and Fire and SpartanCataclysm have no established NeoForge 1.21.1 builds; a base Spartan Weaponry port does not establish its add-ons.");

    public static final Family JET_AND_ELIAS = new Family(
            "jet_and_elias",
            "Jet and Elia's Armors",
            List.of("jet_and_elias_armors"),
            List.of(),
            "No NeoForge 1.21.1 file of the original Jet and Elia's Armors was established, so its namespace lock profile is omitted.");

    public static final Family EPIC_KNIGHTS_ADDONS = new Family(
            "epic_knights_addons",
            "Epic Knights: Japanese Armory and Ice and Fire",
            List.of("epic_knights__japanese_armory", "epic_knights_ice_and_fire"),
            List.of(),
            "The only 1.21.1 Japanese Armory port is Fabric, and no NeoForge 1.21.1 release of the Ice and Fire add-on was "
                    + "established; the other Epic Knights siblings keep their namespace profile.");

    /**
     * Lookup order follows this list, so if two families' prefixes ever overlapped, the earlier
     * one would win for `ownerOf`.
     */
    public static final List<Family> ALL = List.of(TINKERS, IMMERSIVE, TOM, SAINTS_DRAGONS, JEWELCRAFT,
            STALWART_DUNGEONS, MORE_VANILLA_ARMOR, SPARTAN_ADDONS, JET_AND_ELIAS, EPIC_KNIGHTS_ADDONS);

    /**
     * Returns the first family whose `owns` is true. A null id yields empty, because every `owns`
     * rejects null.
     */
    public static Optional<Family> ownerOf(String contentId) {
        for (Family family : ALL) {
            if (family.owns(contentId)) return Optional.of(family);
        }
        return Optional.empty();
    }

    /**
     * Any family match counts; the caller learns only yes or no, not which family or why.
     */
    public static boolean isOmitted(String contentId) {
        return ownerOf(contentId).isPresent();
    }

    /**
     * Compares the whole mod id with each listed id, so "tconstruct" matches but
     * "tconstruct_extra" does not. Content prefixes play no part here.
     */
    public static Optional<Family> ownerOfMod(String modId) {
        for (Family family : ALL) {
            if (family.modIds().contains(modId)) return Optional.of(family);
        }
        return Optional.empty();
    }
}
