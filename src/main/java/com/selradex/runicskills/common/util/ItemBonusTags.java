package com.selradex.runicskills.common.util;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/** The mod's per-stack values, kept as ints in the stack's custom data. */
public final class ItemBonusTags {

    private ItemBonusTags() {}

    /** The int under {@code key} in the stack's custom data, 0 when absent. */
    public static int read(ItemStack stack, String key) {
        return customData(stack).getInt(key);
    }

    /**
     * A stack is native when it carries no Runic Skills data (no custom-data key starting with
     * {@code runicskills.}); it keeps the stock behaviour.
     */
    public static boolean isNativeItem(ItemStack stack) {
        return customData(stack).getAllKeys().stream().noneMatch(key -> key.startsWith("runicskills."));
    }

    private static CompoundTag customData(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }
}
