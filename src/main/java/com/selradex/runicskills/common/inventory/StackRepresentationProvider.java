package com.selradex.runicskills.common.inventory;

/**
 * The ways stacks above the stock count limit can be stored, and the one in use.
 */
public enum StackRepresentationProvider {
    /** {@link RunicStackCodec}: the identity at count one plus the real count under {@code runicskills:count}. */
    IDENTITY_PLUS_COUNT;

    public static StackRepresentationProvider selected() {
        return IDENTITY_PLUS_COUNT;
    }
}
