package com.selradex.runicskills.integration.common;

/** What {@link IntegrationRuntime#check} answers: a state and why. */
public interface IntegrationAvailability {
    enum Feature { PERKS }

    enum Capability { CLASSIFICATION }

    enum State { AVAILABLE, UNVERIFIED_VERSION, UNVERIFIED_ARTIFACT, DISABLED, OBSERVE, UNAVAILABLE }

    record Result(State state, String explanation) {}
}
