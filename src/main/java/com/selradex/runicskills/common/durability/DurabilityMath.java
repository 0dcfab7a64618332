package com.selradex.runicskills.common.durability;

/** Durability arithmetic for the mod's bonuses. */
public final class DurabilityMath {

    private DurabilityMath() {}

    /** {@code base} scaled up by {@code bonus} percent, saturating at {@link Integer#MAX_VALUE}. */
    public static int scaledMaxDamage(int base, int bonus) {
        return (int) Math.min(Integer.MAX_VALUE, base + (long) base * bonus / 100);
    }
}
