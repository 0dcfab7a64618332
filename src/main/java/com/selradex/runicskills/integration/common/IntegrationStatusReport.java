/*
 * Builds a per-launch report that classifies each mod-integration contract listed in a bundled
 * JSON table into a State. compute() reads the table, runs the mixin audit once and evaluates each
 * row against installed mod versions, a reflective config toggle, audit rows, recorded adapter
 * failures and a runtime availability verdict, then caches the result for last(). toJson turns
 * entries plus the latest audit rows into a schema-1 document with per-state counts, and write()
 * chains compute and toJson before saving the file and logging. adapterFailed must be called
 * before compute for an adapter failure to affect a contract.
 */
package com.selradex.runicskills.integration.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selradex.runicskills.RunicSkills;
import com.selradex.runicskills.common.inventory.StackRepresentationProvider;
import com.selradex.runicskills.handler.HandlerCommonConfig;
import com.selradex.runicskills.integration.OmittedIntegrations;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.ModList;

/**
 * The integration inventory plus the evidence-backed state of every contract.
 *
 * <p>A contract's state is computed from the installed list and the verified-version list, then
 * constrained by what actually happened this launch: a contract whose version-gated hook stood
 * down is {@code UNSUPPORTED_VERSION} rather than {@code SUPPORTED}, and one with a failed mixin or
 * adapter is {@code FAILED_VERIFICATION}.
 */
public final class IntegrationStatusReport {

    private IntegrationStatusReport() {}

    /**
     * The leading slash makes getResourceAsStream resolve from the classpath root rather than this
     * class's package.
     */
    private static final String TABLE = "/runicskills/compat/integrations.json";

    /** The honest support states of a contract. */
    public enum State {
        /**
         * Reached only when none of the earlier checks in compute(Spec, ...) returns first.
         */
        SUPPORTED,
        ABSENT,
        DISABLED,
        /**
         * Produced only by the runtime verdict for perk classification, never by the table or the
         * audit.
         */
        UNAVAILABLE,
        UNSUPPORTED_VERSION,
        FAILED_VERIFICATION,
        /**
         * OMITTED and DISTINGUISHED come from the row's status text alone and win even when none
         * of the row's mods is installed.
         */
        OMITTED,
        DISTINGUISHED
    }

    /** One integrations.json row. */
    public record Spec(
            String id,
            String name,
            String status,
            String kind,
            List<String> mods,
            Map<String, String> verifiedVersions,
            String configToggle,
            String runtimeProfile) {}

    /** One computed contract: the row, its state, the evidence, and the installed builds. */
    public record Entry(
            Spec spec,
            State state,
            Map<String, String> installed,
            boolean versionVerified,
            List<String> hooks,
            List<String> problems,
            String detail) {}

    // ---- adapter-load observation ---------------------------------------------------------

    private static final Map<String, String> ADAPTER_FAILURES = new ConcurrentHashMap<>();
    /**
     * Keys use the same "modId className" form as ADAPTER_FAILURES.
     */
    private static final Set<String> ADAPTERS_LOADED = ConcurrentHashMap.newKeySet();

    public static void adapterLoaded(String modId, String className) {
        ADAPTERS_LOADED.add(modId + " " + className);
    }

    public static void adapterFailed(String modId, String className, Throwable failure) {
        // compute recovers the mod id by splitting the key at its first space, so the mod id must
        // come before that space. A later failure for the same pair replaces the earlier one, and
        // a null Throwable is stored as "null".
        ADAPTER_FAILURES.put(modId + " " + className, String.valueOf(failure));
    }

    // ---- the table ------------------------------------------------------------------------

    /** Loads the {@code integrations.json} inventory. */
    public static List<Spec> table() {
        // try-with-resources closes the stream on every path, including the early return for a
        // missing resource.
        try (InputStream in = IntegrationStatusReport.class.getResourceAsStream(TABLE)) {
            if (in == null) {
                RunicSkills.getLOGGER().error("Runic Skills integration table {} is missing from the jar", TABLE);
                return List.of();
            }
            // The resource must be a JSON object with an "integrations" array; any other shape
            // throws and is handled by the catch below.
            JsonObject root = JsonParser.parseReader(
                    new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            List<Spec> specs = new ArrayList<>();
            for (JsonElement element : root.getAsJsonArray("integrations")) {
                JsonObject row = element.getAsJsonObject();
                List<String> mods = new ArrayList<>();
                // "mods" and "verifiedVersions" are required. If a row lacks either, the resulting
                // exception discards the whole table, not just that row.
                row.getAsJsonArray("mods").forEach(m -> mods.add(m.getAsString()));
                Map<String, String> verified = new LinkedHashMap<>();
                row.getAsJsonObject("verifiedVersions").entrySet()
                        .forEach(e -> verified.put(e.getKey(), e.getValue().getAsString()));
                // configToggle and runtimeProfile are optional and become null when absent or JSON
                // null.
                specs.add(new Spec(
                        row.get("id").getAsString(),
                        row.get("name").getAsString(),
                        row.get("status").getAsString(),
                        row.get("kind").getAsString(),
                        List.copyOf(mods),
                        Map.copyOf(verified),
                        string(row, "configToggle"),
                        string(row, "runtimeProfile")));
            }
            return List.copyOf(specs);
        } catch (IOException | RuntimeException failure) {
            // Any read or parse failure yields an empty table, so compute reports zero contracts
            // instead of throwing.
            RunicSkills.getLOGGER().error("Runic Skills integration table {} could not be read", TABLE, failure);
            return List.of();
        }
    }

    private static String string(JsonObject row, String key) {
        JsonElement value = row.get(key);
        // getAsString on an object or array value throws, which reaches table()'s catch.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    // ---- computation ----------------------------------------------------------------------

    private static volatile List<Entry> last = List.of();

    /** Computes every entry from the live mod list, the plan, the hook verification, and adapters. */
    public static List<Entry> compute() {
        // The audit runs once per compute and is shared by every spec. It also refreshes
        // MixinAudit.last(), which toJson reads.
        List<MixinAudit.Row> audit = MixinAudit.run();
        List<Entry> entries = new ArrayList<>();
        for (Spec spec : table()) {
            entries.add(compute(spec, audit));
        }
        // The volatile write publishes an immutable list, so last() sees either the previous
        // complete list or the new one.
        last = List.copyOf(entries);
        return last;
    }

    /** The entries from the most recent {@link #compute()}, empty before the first. */
    public static List<Entry> last() {
        return last;
    }

    /**
     * The checks run in priority order and the first match returns: status, absence, toggle,
     * problems, version stand-down, runtime verdict, then SUPPORTED.
     */
    private static Entry compute(Spec spec, List<MixinAudit.Row> audit) {
        Map<String, String> installed = new LinkedHashMap<>();
        for (String mod : spec.mods()) {
            // Only mods present in the live mod list get an entry, keyed by mod id with the
            // version as a string.
            ModList.get().getModContainerById(mod)
                    .ifPresent(c -> installed.put(mod, c.getModInfo().getVersion().toString()));
        }
        List<String> hooks = new ArrayList<>();
        List<String> problems = new ArrayList<>();

        // Omitted contracts take their reason from the owning family record.
        if ("omitted".equals(spec.status())) {
            // Mods are tried in table order, and the first with an owning family supplies the
            // reason.
            String reason = spec.mods().stream()
                    .map(OmittedIntegrations::ownerOfMod)
                    .flatMap(Optional::stream)
                    .map(OmittedIntegrations.Family::reason)
                    .findFirst()
                    .orElse("omitted from this edition");
            return new Entry(spec, State.OMITTED, installed, false, hooks, problems, reason);
        }
        // Distinguished is a related project rather than an integration.
        if ("distinguished".equals(spec.status())) {
            return new Entry(spec, State.DISTINGUISHED, installed, false, hooks, problems,
                    "related project, not an integration target of this edition");
        }

        // Each installed mod's version must equal its verified entry exactly; an installed mod
        // with no verified entry compares against null and fails. Example: installed {a=1.2} with
        // verified {a=1.2, b=2.0} is true, because b is not installed.
        boolean versionVerified = !installed.isEmpty()
                && installed.entrySet().stream().allMatch(e -> e.getValue().equals(spec.verifiedVersions().get(e.getKey())));

        if (installed.isEmpty()) {
            return new Entry(spec, State.ABSENT, installed, false, hooks, problems, "not installed");
        }
        // A toggle field that cannot be read counts as enabled; see toggle().
        if (spec.configToggle() != null && !toggle(spec.configToggle())) {
            return new Entry(spec, State.DISABLED, installed, versionVerified, hooks, problems,
                    spec.configToggle() + " = false");
        }

        // Evidence from the hook verification: a version-gated stand-down or a failed apply is not
        // something the dependency list can see.
        boolean skippedForVersion = false;
        for (MixinAudit.Row row : audit) {
            // Audit rows with no known owner mod, or owned by a mod outside this contract, are
            // skipped.
            String owner = HookProfiles.ownerMod(row.simpleName()).orElse(null);
            if (owner == null || !spec.mods().contains(owner)) {
                continue;
            }
            // Each hook line reads like "FooMixin: applied", with the failure list appended when
            // non-empty.
            hooks.add(row.simpleName() + ": " + (row.decision() == null ? "undecided" : row.decision().name().toLowerCase(Locale.ROOT))
                    + (row.failures().isEmpty() ? "" : " " + row.failures()));
            // Row.verified() is false only for an APPLIED mixin with failures. A row with no
            // decision shows its failure in the hook text but adds no problem.
            if (!row.verified()) {
                problems.addAll(row.failures().stream().map(f -> row.simpleName() + " " + f).toList());
            }
            // Either decision means the hook stood down for this build, which matters only if no
            // problem is found.
            if (row.decision() == HookProfiles.Decision.UNSUPPORTED_VERSION
                    || row.decision() == HookProfiles.Decision.UNVERIFIED_ARTIFACT) {
                skippedForVersion = true;
            }
        }
        // Every recorded adapter failure whose mod id belongs to this contract becomes a problem,
        // whether or not the adapter loaded later.
        ADAPTER_FAILURES.forEach((key, failure) -> {
            if (spec.mods().contains(key.substring(0, key.indexOf(' ')))) {
                problems.add("adapter " + key.substring(key.indexOf(' ') + 1) + " failed: " + failure);
            }
        });
        // Problems take precedence over a version stand-down; the detail joins them with "; ".
        if (!problems.isEmpty()) {
            return new Entry(spec, State.FAILED_VERIFICATION, installed, versionVerified, hooks, problems,
                    String.join("; ", problems));
        }
        if (skippedForVersion) {
            // versionVerified is reported false here even if the exact-version comparison matched.
            return new Entry(spec, State.UNSUPPORTED_VERSION, installed, false, hooks, problems,
                    "installed build differs from the verified " + spec.verifiedVersions()
                            + "; its version-gated hooks stood down");
        }

        // Availability folds in the runtime verdict for perk classification.
        for (IntegrationModule module : IntegrationModule.values()) {
            // The TOM module is skipped, as are modules whose mod id is not part of this contract.
            // The first module with a non-default verdict decides the state.
            if (module == IntegrationModule.TOM || !spec.mods().contains(module.modId)) {
                continue;
            }
            // Only the perk classification capability is consulted for every module.
            IntegrationAvailability.Result verdict = IntegrationRuntime.check(
                    module, IntegrationAvailability.Feature.PERKS, IntegrationAvailability.Capability.CLASSIFICATION);
            switch (verdict.state()) {
                case UNVERIFIED_VERSION, UNVERIFIED_ARTIFACT ->
                        { return new Entry(spec, State.UNSUPPORTED_VERSION, installed, false, hooks, problems, verdict.explanation()); }
                case DISABLED, OBSERVE ->
                        { return new Entry(spec, State.DISABLED, installed, versionVerified, hooks, problems, verdict.explanation()); }
                case UNAVAILABLE ->
                        { return new Entry(spec, State.UNAVAILABLE, installed, versionVerified, hooks, problems, verdict.explanation()); }
                // Any other verdict leaves the contract eligible, and the loop moves on to the
                // next module.
                default -> { }
            }
        }
        // A supported contract may still run an unverified build; the detail text records which
        // case applies.
        return new Entry(spec, State.SUPPORTED, installed, versionVerified, hooks, problems,
                versionVerified ? "verified build"
                        : "installed build differs from the verified " + spec.verifiedVersions()
                                + "; no version-gated hook depends on it");
    }

    private static boolean toggle(String field) {
        try {
            // getField finds only public fields. A missing field, or a non-boolean one whose
            // getBoolean throws IllegalArgumentException, lands in the catch.
            Object config = HandlerCommonConfig.HANDLER.instance();
            return config.getClass().getField(field).getBoolean(config);
        } catch (ReflectiveOperationException | RuntimeException failure) {
            RunicSkills.getLOGGER().warn("Integration toggle {} is not a boolean config field", field);
            // Defaulting to enabled keeps a misnamed toggle from hiding a contract as DISABLED.
            return true;
        }
    }

    // ---- JSON -----------------------------------------------------------------------------

    /** The JSON form: schema version, versions, counts, integrations, and the full mixin audit. */
    public static JsonObject toJson(List<Entry> entries) {
        JsonObject root = new JsonObject();
        root.addProperty("schema_version", 1);
        // Falls back to "unknown" when no container with that id is loaded.
        root.addProperty("runic_version", ModList.get().getModContainerById("runicskills")
                .map(c -> c.getModInfo().getVersion().toString()).orElse("unknown"));
        root.addProperty("stack_representation", StackRepresentationProvider.selected().name());

        // EnumMap iterates in State declaration order, so summary keys follow the enum, and states
        // with no entries are left out.
        Map<State, Integer> counts = new EnumMap<>(State.class);
        JsonArray rows = new JsonArray();
        for (Entry entry : entries) {
            counts.merge(entry.state(), 1, Integer::sum);
            JsonObject row = new JsonObject();
            row.addProperty("id", entry.spec().id());
            row.addProperty("name", entry.spec().name());
            // For example, UNSUPPORTED_VERSION is written as "unsupported-version".
            row.addProperty("state", entry.state().name().toLowerCase(Locale.ROOT).replace('_', '-'));
            JsonObject installed = new JsonObject();
            entry.installed().forEach(installed::addProperty);
            row.add("installed", installed);
            JsonObject verified = new JsonObject();
            entry.spec().verifiedVersions().forEach(verified::addProperty);
            row.add("verified", verified);
            row.addProperty("version_verified", entry.versionVerified());
            JsonArray hooks = new JsonArray();
            entry.hooks().forEach(hooks::add);
            row.add("hooks", hooks);
            row.addProperty("detail", entry.detail());
            rows.add(row);
        }
        JsonObject summary = new JsonObject();
        counts.forEach((state, count) -> summary.addProperty(
                state.name().toLowerCase(Locale.ROOT).replace('_', '-'), count));
        root.add("summary", summary);
        root.add("integrations", rows);

        JsonArray mixins = new JsonArray();
        // Reads the cached audit instead of re-running it, so the mixin rows match the audit
        // behind the most recent compute().
        for (MixinAudit.Row audit : MixinAudit.last()) {
            JsonObject row = new JsonObject();
            row.addProperty("mixin", audit.mixin());
            row.addProperty("decision", audit.decision() == null ? "undecided"
                    : audit.decision().name().toLowerCase(Locale.ROOT).replace('_', '-'));
            row.addProperty("detail", audit.detail());
            JsonArray targets = new JsonArray();
            // Targets and merged classes are sorted so that repeated reports list them in the same
            // order.
            audit.targets().stream().sorted().forEach(targets::add);
            row.add("targets", targets);
            JsonArray merged = new JsonArray();
            audit.merged().stream().sorted().forEach(merged::add);
            row.add("merged", merged);
            row.addProperty("verified", audit.verified());
            JsonArray failures = new JsonArray();
            // Failures keep their recorded order, which follows target iteration in the audit.
            audit.failures().forEach(failures::add);
            row.add("failures", failures);
            mixins.add(row);
        }
        root.add("mixins", mixins);
        return root;
    }

    /**
     * Writes the report to {@code <server>/debug/runicskills-integration-status.json}, logs the
     * summary counts and every failed or unsupported-version contract, and returns the path—or
     * {@code null} when the write fails (already logged).
     */
    public static Path write(MinecraftServer server) {
        // compute() re-runs the audit and also updates the last() caches of both classes.
        List<Entry> entries = compute();
        JsonObject json = toJson(entries);
        // The path is resolved under the server directory and made absolute, so the log shows the
        // full location.
        Path path = server.getServerDirectory()
                .resolve("debug/runicskills-integration-status.json")
                .toAbsolutePath();
        try {
            // createDirectories does nothing when the folder already exists.
            Files.createDirectories(path.getParent());
            // Disabling HTML escaping keeps characters such as < and = in detail strings literal.
            Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
            // writeString replaces any earlier report at the same path.
            Files.writeString(path, gson.toJson(json) + "\n", StandardCharsets.UTF_8);
        } catch (IOException failure) {
            RunicSkills.getLOGGER().error("Could not write the Runic Skills integration status report to {}", path, failure);
            // On a failed write the summary and per-contract warnings are skipped as well.
            return null;
        }

        // Counts rows whose verified() is false, meaning APPLIED mixins that recorded failures.
        long mixinFailures = MixinAudit.last().stream().filter(r -> !r.verified()).count();
        RunicSkills.getLOGGER().info("Runic Skills integration status {} ; {} mixin(s) audited, {} unverified; report at {}",
                json.getAsJsonObject("summary"), MixinAudit.last().size(), mixinFailures, path);
        for (Entry entry : entries) {
            // Only failed and unsupported-version contracts are logged; every other state appears
            // only in the summary counts.
            if (entry.state() == State.FAILED_VERIFICATION || entry.state() == State.UNSUPPORTED_VERSION) {
                RunicSkills.getLOGGER().warn("Runic Skills integration {}: {} ({})", entry.spec().id(), entry.state(), entry.detail());
            }
        }
        return path;
    }
}
