package com.selradex.runicskills.integration.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Verifies what the mixin application recorded, class by class.
 *
 * <p>For every mixin with an {@code APPLIED} decision, each declared target that is not yet
 * recorded as merged is loaded and checked again; a target that still has not merged, or cannot be
 * loaded, is recorded as a failure.
 */
public final class MixinAudit {

    private MixinAudit() {}

    /** One mixin class: what was planned, what is now provably true, and where. */
    public record Row(
            String mixin,
            String simpleName,
            HookProfiles.Decision decision,
            String detail,
            Set<String> targets,
            Set<String> merged,
            List<String> failures) {

        /** True unless an applied mixin recorded failures. */
        public boolean verified() {
            // Non-applied rows, including ones with no decision and a recorded failure, count as
            // verified.
            return decision != HookProfiles.Decision.APPLIED || failures.isEmpty();
        }
    }

    /**
     * Replaced whole after each run, so readers see either the previous or the new complete list.
     */
    private static volatile List<Row> last = List.of();

    /**
     * Audits every recorded mixin. For {@code APPLIED} hooks each declared target is loaded and
     * checked against the merged set; a target whose class cannot be loaded at all is recorded as a
     * failure rather than trusted. Non-applied decisions trigger no class loading.
     */
    public static List<Row> run() {
        ClassLoader loader = MixinAudit.class.getClassLoader();
        Map<String, String> details = HookProfiles.decisions();
        List<Row> rows = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : HookProfiles.targets().entrySet()) {
            String mixin = entry.getKey();
            // A name with no dot is used as it stands, since lastIndexOf gives -1 and the
            // substring starts at 0.
            String simple = mixin.substring(mixin.lastIndexOf('.') + 1);
            // Decisions are keyed by simple name, so two mixins sharing a simple name share one
            // decision.
            HookProfiles.Decision decision = HookProfiles.decision(simple).orElse(null);
            List<String> failures = new ArrayList<>();

            if (decision == null) {
                // A mixin the plugin never reported a decision for is noted as a failure.
                failures.add("the plugin recorded no decision");
            }
            if (decision == HookProfiles.Decision.APPLIED) {
                for (String target : entry.getValue()) {
                    // A target already recorded as merged needs no class loading.
                    if (HookProfiles.merged(mixin).contains(target)) {
                        continue;
                    }
                    // Throwable is caught because loading can fail with linkage errors, not only
                    // ClassNotFoundException.
                    try {
                        // Loads without running static initializers.
                        Class.forName(target, false, loader);
                    } catch (Throwable failure) {
                        failures.add(target + " could not be loaded: " + failure);
                        continue;
                    }
                    // Checked again after loading, since loading the target is what may record the
                    // merge.
                    if (!HookProfiles.merged(mixin).contains(target)) {
                        failures.add("not merged into " + target);
                    }
                }
            }
            // A mixin with no recorded detail gets an empty string.
            rows.add(new Row(mixin, simple, decision, details.getOrDefault(simple, ""),
                    Set.copyOf(entry.getValue()), HookProfiles.merged(mixin), List.copyOf(failures)));
        }
        last = List.copyOf(rows);
        return last;
    }

    /** The rows from the most recent {@link #run()}, empty before the first audit. */
    public static List<Row> last() {
        return last;
    }

    /** The row for one mixin, identified by simple name. */
    public static Optional<Row> row(String simpleName) {
        // When several rows share a simple name, the first one wins.
        return last.stream().filter(r -> r.simpleName().equals(simpleName)).findFirst();
    }
}
