package com.selradex.runicskills.integration.common;

import com.selradex.runicskills.integration.common.IntegrationAvailability.*;

import net.neoforged.fml.ModList;

/**
 * UNAVAILABLE when the mod is not installed; else the first table row naming it decides by runtimeProfile:
 * "observe" OBSERVE, "disabled" DISABLED, "strict" UNVERIFIED_VERSION off the verified version, else AVAILABLE.
 */
public final class IntegrationRuntime {
    private IntegrationRuntime() {}

    public static Result check(IntegrationModule module, Feature feature, Capability capability) {
        String mod = module.modId;
        String version = ModList.get().getModContainerById(mod).map(c -> c.getModInfo().getVersion().toString()).orElse(null);
        if (version == null) {
            return new Result(State.UNAVAILABLE, mod + " not installed");
        }
        IntegrationStatusReport.Spec row = IntegrationStatusReport.table().stream()
                .filter(s -> s.mods().contains(mod)).findFirst().orElse(null);
        String profile = row == null ? null : row.runtimeProfile();
        State state = "observe".equals(profile) ? State.OBSERVE : "disabled".equals(profile) ? State.DISABLED
                : "strict".equals(profile) && !version.equals(row.verifiedVersions().get(mod)) ? State.UNVERIFIED_VERSION : State.AVAILABLE;
        return new Result(state, mod + " " + version + ", runtime profile " + profile);
    }
}
