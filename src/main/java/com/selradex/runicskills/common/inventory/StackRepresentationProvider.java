package com.selradex.runicskills.common.inventory;

/** Names the way stacks above the stock count limit are stored. */
public final class StackRepresentationProvider {

    /** A stored form of an oversized stack. */
    public enum Representation {
        /** {@link RunicStackCodec}: the identity at count one plus the real count under {@code runicskills:count}. */
        IDENTITY_PLUS_COUNT
    }

    private StackRepresentationProvider() {}

    /** The representation in use. */
    public static Representation selected() {
        return Representation.IDENTITY_PLUS_COUNT;
    }
}
