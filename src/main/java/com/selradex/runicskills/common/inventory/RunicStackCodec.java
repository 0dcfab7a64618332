package com.selradex.runicskills.common.inventory;

import com.selradex.runicskills.RunicSkills;
import com.selradex.runicskills.common.migration.LegacyItemData;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

/**
 * Saves and loads item stacks whose count may exceed the stock limit. The stack's identity is
 * stored at count one and the real count is kept under {@link #COUNT}.
 */
public final class RunicStackCodec {

    /** The key holding the real stack count. */
    public static final String COUNT = "runicskills:count";

    private RunicStackCodec() {}

    /**
     * Saves {@code stack} under its own identity at count one, plus the real count. An empty stack
     * saves as an empty tag.
     */
    public static CompoundTag save(ItemStack stack, HolderLookup.Provider registries) {
        if (stack.isEmpty()) {
            return new CompoundTag();
        }
        // Saving at count one keeps the stock encoder within its count limit. If the result isn't
        // a compound, a fresh tag carries only the count.
        Tag identity = stack.copyWithCount(1).save(registries);
        CompoundTag tag = identity instanceof CompoundTag compound ? compound : new CompoundTag();
        tag.putInt(COUNT, stack.getCount());
        return tag;
    }

    /**
     * Loads a Forge-era record through the legacy converter, otherwise a record by its Runic count
     * (or its plain {@code "count"}). Counts outside 1..1048576 load as air; a record above that
     * bound is preserved.
     */
    public static ItemStack load(CompoundTag tag, HolderLookup.Provider registries) {
        if (tag == null || tag.isEmpty()) {
            return ItemStack.EMPTY;
        }
        if (isLegacy(tag)) {
            return loadLegacy(tag, registries);
        }
        // COUNT takes precedence over "count". With neither key, getInt yields 0, which is refused
        // below.
        int count = tag.contains(COUNT, Tag.TAG_INT) ? tag.getInt(COUNT) : tag.getInt("count");
        // For example, a count of 0 loads as air with nothing kept. A count of 2000000 is
        // preserved first, then loads as air.
        if (count < 1 || count > 1048576) {
            RunicSkills.getLOGGER().error("Refusing a Runic stack record with count {}: {}", count, tag);
            if (count > 1048576) {
                StackDataRecovery.preserveInvalid(tag);
            }
            return ItemStack.EMPTY;
        }
        // The tag is copied so the caller's tag keeps its COUNT.
        CompoundTag identity = tag.copy();
        identity.remove(COUNT);
        identity.putInt("count", 1);
        // An unparseable identity yields air, and no count is applied to it.
        ItemStack stack = ItemStack.parseOptional(registries, identity);
        if (stack.isEmpty()) {
            return ItemStack.EMPTY;
        }
        stack.setCount(count);
        return stack;
    }

    /**
     * Parses one inventory slot record. Counts up to 99 go to the native parser unchanged; larger
     * counts are parsed at 99 and restored afterwards. A count above 1048576 is refused: the record is
     * preserved and parsed natively with its count capped at 99.
     */
    public static Optional<ItemStack> loadInventorySlot(CompoundTag slot, HolderLookup.Provider registries,
                                                            Function<Tag, Optional<ItemStack>> nativeParse) {
        // -1 when the slot has no usable count.
        int requested = slot.contains(COUNT, Tag.TAG_INT) ? slot.getInt(COUNT)
                : slot.contains("count", Tag.TAG_ANY_NUMERIC) ? slot.getInt("count")
                : -1;
        // No count (-1) and counts up to 99 go to the native parser untouched.
        boolean oversized = requested > 99;
        if (!oversized) {
            return nativeParse.apply(slot);
        }
        if (requested > 1048576) {
            RunicSkills.getLOGGER().error(
                    "Refusing an inventory count of {} (above the representation bound {}); keeping the native record: {}",
                    requested, 1048576, slot);
            StackDataRecovery.preserveInvalid(slot);
            CompoundTag clamped = slot.copy();
            clamped.remove(COUNT);
            if (clamped.getInt("count") > 99) {
                clamped.putInt("count", 99);
            }
            return nativeParse.apply(clamped);
        }
        // Parse at the stock maximum, then restore the real count.
        CompoundTag preserved = slot.copy();
        preserved.remove(COUNT);
        // For example, a requested 500 is parsed at 99 and then set to 500.
        preserved.putInt("count", 99);
        return nativeParse.apply(preserved).map(stack -> {
            stack.setCount(requested);
            return stack;
        });
    }

    /**
     * A Forge-era stack record: it has a {@code "Count"} but neither {@code "count"} nor {@link #COUNT}.
     */
    public static boolean isLegacy(CompoundTag tag) {
        // A record with "count" or COUNT is never treated as Forge-era, even if it also has
        // "Count".
        return tag.contains("Count") && !tag.contains("count") && !tag.contains(COUNT);
    }

    private static ItemStack loadLegacy(CompoundTag tag, HolderLookup.Provider registries) {
        int count = tag.getInt("Count");
        if (count < 1 || count > 1048576) {
            RunicSkills.getLOGGER().error("Refusing a Forge-era stack record with count {}: {}", count, tag);
            if (count > 1048576) {
                StackDataRecovery.preserveInvalid(tag);
            }
            return ItemStack.EMPTY;
        }
        // Converted at count one, then given the real count.
        CompoundTag single = tag.copy();
        // "Count" is a byte, so a count such as 300 can't be written into it. The stack is
        // converted at one and given the real count afterwards.
        single.putByte("Count", (byte) 1);
        // A failed conversion loads as air.
        return LegacyItemData.fromLegacyStack(single, registries).map(stack -> {
            stack.setCount(count);
            return stack;
        }).orElse(ItemStack.EMPTY);
    }
}
