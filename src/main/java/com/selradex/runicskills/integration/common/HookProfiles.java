package com.selradex.runicskills.integration.common;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import net.neoforged.fml.loading.LoadingModList;
import net.neoforged.fml.loading.moddiscovery.ModFileInfo;

/**
 * Known-hook compatibility catalogue: each profile names a mod, the one version its hooks were
 * verified against, and the mixins that target it.
 */
public final class HookProfiles {
    private HookProfiles() {}

    /**
     * A mod id, its verified version, and the simple names of the mixins bound to it.
     */
    public record Profile(String modId, String version, List<String> mixins) {
        public boolean owns(String mixinSimpleName) {
            return mixins.contains(mixinSimpleName);
        }
    }

    /**
     * The verified version must equal the installed version string exactly. "8.9.1" against
     * "8.9.0" is treated as an unsupported version.
     */
    public static final Profile APOTHEOSIS = new Profile("apotheosis", "8.9.0",
            List.of("MixSalvagingMenu", "MixReforgingResultSlot"));

    public static final Profile APOTHIC_ENCHANTING = new Profile("apothic_enchanting", "1.6.4",
            List.of("MixApothEnchantmentMenu"));

    public static final Profile BETTER_COMBAT = new Profile("bettercombat", "2.4.0+1.21.1",
            List.of("MixPlayerOffhandSlot"));

    public static final Profile ARS_NOUVEAU = new Profile("ars_nouveau", "5.13.5",
            List.of("MixArsSpellPayment"));

    public static final Profile POINT_BLANK = new Profile("pointblank", "2.2.0",
            List.of("MixGunItem"));

    public static final Profile IRONS_SPELLBOOKS = new Profile("irons_spellbooks", "1.21.1-3.16.3",
            List.of("MixTrueInvisibilityEffect", "MixAbstractMagicProjectile", "MixCreeperHeadProjectile",
                    "WallOfFireEntityAccess"));

    public static final Profile MINECOLONIES = new Profile("minecolonies", "1.1.1403-1.21.1",
            List.of("MixPathingStuckHandler"));

    public static final Profile APPRENTICES_CODEX = new Profile("apprenticecodex", "1.0.1",
            List.of("MixSpellDispenserCastHelper"));

    /**
     * profileOf searches in this order, so a mixin name listed in two profiles resolves to the
     * earlier one. A profile left out of this list is never consulted.
     */
    public static final List<Profile> ALL = List.of(
            APOTHEOSIS, APOTHIC_ENCHANTING, BETTER_COMBAT, ARS_NOUVEAU,
            POINT_BLANK, IRONS_SPELLBOOKS, MINECOLONIES, APPRENTICES_CODEX);

    // ---- hook decisions --------------------------------------------------------------------

    /** How a declared target behaves in this installation. */
    public enum Decision {
        APPLIED,
        ABSENT,
        UNSUPPORTED_VERSION,
        UNVERIFIED_ARTIFACT,
        DISABLED,
        DEFERRED
    }

    /**
     * Holds the readable text of each decision. VERDICTS holds the enum for the same key, and
     * record writes both.
     */
    private static final Map<String, String> DECISIONS = new ConcurrentHashMap<>();

    public static Optional<Profile> profileOf(String mixinSimpleName) {
        for (Profile profile : ALL) {
            if (profile.owns(mixinSimpleName)) {
                return Optional.of(profile);
            }
        }
        return Optional.empty();
    }

    // Mixin groups whose owning mod has no catalogue profile.
    public static final List<String> SIMPLY_MORE_MIXINS = List.of(
            "MixMimicryTransition", "MixMimicryTimeline", "MixNativeShieldDisable");

    public static final List<String> SIMPLY_SWORDS_MIXINS = List.of(
            "MixPrimaryWeaponHit", "MixPlayerWeaponWear", "MixSwordOrdinaryWear",
            "MixSwordMiningWear", "MixGemWearContext", "MixManualWeaponInput",
            "MixWeaponKeyInput", "MixWeaponActivation", "MixWeaponManaPayment",
            "MixNativeGemEffect", "MixReleasedWeapon", "MixReturnedWeaponPickup",
            "MixNativeGemSummon", "MixNativeGemHealing", "MixPassiveGemEffect",
            "MixManualGemEffect", "MixGemMomentum");

    public static final List<String> TIDE_MIXINS = List.of(
            "MixTideFishingRodItem", "MixTideCastLifecycle", "MixTideFishingHook",
            "MixTideBaitLifecycle", "MixTideBaitContents", "MixTideNormalWindow",
            "MixTideSpeciesRoll", "MixTideSpeciesWeight");

    /** The mod a guarded mixin binds, by catalogue profile or by its mixin group. */
    public static Optional<String> ownerMod(String mixinSimpleName) {
        // A catalogue profile takes precedence over the mixin group lists below.
        Optional<Profile> profile = profileOf(mixinSimpleName);
        if (profile.isPresent()) {
            return Optional.of(profile.get().modId());
        }
        if (SIMPLY_MORE_MIXINS.contains(mixinSimpleName)) {
            return Optional.of("simplymore");
        }
        if (SIMPLY_SWORDS_MIXINS.contains(mixinSimpleName)) {
            return Optional.of("simplyswords");
        }
        if (TIDE_MIXINS.contains(mixinSimpleName)) {
            return Optional.of("tide");
        }
        return Optional.empty();
    }

    /** The installed version of a mod, read from the loaded mod list; null when not installed. */
    public static String installedVersion(String modId) {
        // The mod list can be null before loading has produced it. A null result here makes
        // applies record ABSENT.
        LoadingModList list = LoadingModList.get();
        if (list == null) {
            return null;
        }
        ModFileInfo file = list.getModFileById(modId);
        if (file == null) {
            return null;
        }
        // One mod file can declare several mods, so the version comes from the entry whose id
        // matches.
        return file.getMods().stream()
                .filter(mod -> modId.equals(mod.getModId()))
                .map(mod -> mod.getVersion().toString())
                .findFirst()
                .orElse(null);
    }

    /** Decides and records a catalogue profile's hook; true only for {@link Decision#APPLIED}. */
    public static boolean applies(String mixinSimpleName, Profile profile) {
        String installed = installedVersion(profile.modId());
        // For example, apotheosis installed at "8.9.1" yields UNSUPPORTED_VERSION with detail
        // "apotheosis 8.9.1 (verified: 8.9.0)". If the mod is not installed, the detail is
        // "apotheosis absent".
        Decision decision = installed == null
                ? Decision.ABSENT
                : (profile.version().equals(installed) ? Decision.APPLIED : Decision.UNSUPPORTED_VERSION);
        record(mixinSimpleName, decision,
                profile.modId() + " " + (installed == null ? "absent" : installed)
                        + (decision == Decision.UNSUPPORTED_VERSION
                                ? " (verified: " + profile.version() + ")" : ""));
        return decision == Decision.APPLIED;
    }

    public static void record(String mixinSimpleName, Decision decision, String detail) {
        // The stored text is the enum name in lower case with dashes, then the detail. For
        // example: "unsupported-version: apotheosis 8.9.1 (verified: 8.9.0)". A later record for
        // the same mixin overwrites both maps.
        DECISIONS.put(mixinSimpleName, decision.name().toLowerCase(Locale.ROOT).replace('_', '-')
                + ": " + detail);
        VERDICTS.put(mixinSimpleName, decision);
    }

    /**
     * Records a decision only when none exists yet.
     */
    public static void recordIfAbsent(String mixinSimpleName, Decision decision, String detail) {
        // The check and the write are two separate steps. Two concurrent first callers can both
        // record, and the later one wins.
        if (!VERDICTS.containsKey(mixinSimpleName)) {
            record(mixinSimpleName, decision, detail);
        }
    }

    /** Frozen view of every decision recorded so far, keyed by mixin simple name. */
    public static Map<String, String> decisions() {
        // This is a copy, so decisions recorded afterwards do not appear in it.
        return Map.copyOf(DECISIONS);
    }

    /** The recorded verdict for one mixin. */
    public static Optional<Decision> decision(String mixinSimpleName) {
        return Optional.ofNullable(VERDICTS.get(mixinSimpleName));
    }

    private static final Map<String, Decision> VERDICTS = new ConcurrentHashMap<>();

    private static final Map<String, Set<String>> TARGETS = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> MERGED = new ConcurrentHashMap<>();

    /** Records a target class that this mixin binds. */
    public static void recordTarget(String mixinClassName, String targetClassName) {
        // Slash-separated internal names are stored in dotted form, so "a/B" and "a.B" become one
        // entry.
        TARGETS.computeIfAbsent(mixinClassName, key -> ConcurrentHashMap.newKeySet())
                .add(targetClassName.replace('/', '.'));
    }

    /** Records a target class into which this mixin was merged. */
    public static void recordMerged(String mixinClassName, String targetClassName) {
        MERGED.computeIfAbsent(mixinClassName, key -> ConcurrentHashMap.newKeySet())
                .add(targetClassName.replace('/', '.'));
    }

    /** Frozen view of the recorded targets, keyed by mixin class name. */
    public static Map<String, Set<String>> targets() {
        // The result is sorted by mixin class name. Each target set is an immutable copy taken at
        // call time.
        Map<String, Set<String>> copy = new TreeMap<>();
        TARGETS.forEach((mixin, targets) -> copy.put(mixin, Set.copyOf(targets)));
        return copy;
    }

    /** Recorded merged targets of one mixin (empty when none). */
    public static Set<String> merged(String mixinClassName) {
        Set<String> targets = MERGED.get(mixinClassName);
        // The copy keeps later recordMerged calls from showing through to the caller.
        return targets == null ? Set.of() : Set.copyOf(targets);
    }
}
