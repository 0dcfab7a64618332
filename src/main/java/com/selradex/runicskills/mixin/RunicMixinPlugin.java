/*
 * Mixin config plugin that routes each mixin of its configuration through HookProfiles.
 * shouldApplyMixin records the mixin's target and decides whether it applies, either from a
 * profile or from whether its owning mod is installed. postApply then records each mixin that was
 * actually merged. The other callbacks do nothing or return null.
 */
package com.selradex.runicskills.mixin;

import com.selradex.runicskills.integration.common.HookProfiles;
import com.selradex.runicskills.integration.common.HookProfiles.Decision;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/** Decides each mixin into {@link HookProfiles} and records the targets and merges Mixin reports. */
public class RunicMixinPlugin implements IMixinConfigPlugin {

    @Override
    public boolean shouldApplyMixin(String target, String mixin) {
        HookProfiles.recordTarget(mixin, target);
        // Profiles are keyed by the simple class name, so the package is dropped: for example,
        // com.x.MixFoo becomes MixFoo.
        String name = mixin.substring(mixin.lastIndexOf('.') + 1);
        HookProfiles.Profile profile = HookProfiles.profileOf(name).orElse(null);
        // A mixin that has a profile is decided by HookProfiles.applies alone and skips the owner
        // check below.
        if (profile != null) {
            return HookProfiles.applies(name, profile);
        }
        // Without a profile, a mixin owned by another mod is ABSENT when that mod has no installed
        // version; a mixin with no owner is recorded under runicskills and applies.
        String owner = HookProfiles.ownerMod(name).orElse(null);
        boolean absent = owner != null && HookProfiles.installedVersion(owner) == null;
        HookProfiles.recordIfAbsent(name, absent ? Decision.ABSENT : Decision.APPLIED, owner == null ? "runicskills" : owner);
        // The answer is read back from the stored decision for the name rather than taken from the
        // value just passed in.
        return HookProfiles.decision(name).orElseThrow() == Decision.APPLIED;
    }

    @Override
    public void postApply(String target, ClassNode node, String mixin, IMixinInfo info) {
        HookProfiles.recordMerged(mixin, target);
    }

    @Override public void onLoad(String mixinPackage) {}

    @Override public String getRefMapperConfig() { return null; }

    @Override public void acceptTargets(Set<String> mine, Set<String> others) {}

    @Override public List<String> getMixins() { return null; }

    @Override public void preApply(String target, ClassNode node, String mixin, IMixinInfo info) {}
}
