package com.selradex.runicskills.common.migration;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/** Converts stack records saved by the Forge edition. */
public final class LegacyItemData {

    private LegacyItemData() {}

    /**
     * A Forge-era {@code {id, Count, tag}} record as a stack, its {@code tag} becoming the custom data;
     * empty for a missing or unknown id or a count outside the stock 1..99.
     */
    public static Optional<ItemStack> fromLegacyStack(CompoundTag tag, HolderLookup.Provider registries) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id")));
        int count = tag.getInt("Count");
        ItemStack stack = item == null ? ItemStack.EMPTY : new ItemStack(item, count);
        if (stack.isEmpty() || count > 99) {
            return Optional.empty();
        }
        if (tag.contains("tag", Tag.TAG_COMPOUND)) {
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag.getCompound("tag")));
        }
        return Optional.of(stack);
    }
}
