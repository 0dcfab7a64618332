// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.CustomData;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return this == EMPTY || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }

    public ItemStack copyWithCount(int newCount) {
        if (isEmpty()) { return EMPTY; }
        ItemStack copy = new ItemStack(item, newCount);
        copy.components.putAll(components);
        return copy;
    }

    public ItemStack copy() { return copyWithCount(count); }
    public FoodProperties getFoodProperties(LivingEntity entity) { return get(DataComponents.FOOD); }

    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value == null ? fallback : value;
    }

    public <T> void set(DataComponentType<? super T> type, T value) { components.put(type, value); }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }

    /**
     * Adds the full amount and drops the count by one on break, without Minecraft's Unbreaking
     * roll, infinite-materials skip or broken-item callback.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (getMaxDamage() > 0) {
            int damage = getOrDefault(DataComponents.DAMAGE, 0) + amount;
            set(DataComponents.DAMAGE, damage);
            if (damage >= getMaxDamage()) { count--; }
        }
    }

    public Tag save(HolderLookup.Provider registries) {
        if (isEmpty() || count > 99) {
            throw new IllegalStateException("Count " + getCount() + " outside of range [1:99]");
        }
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
        tag.putInt("count", count);
        // Saves only the custom data component, while Minecraft saves every component that differs
        // from the item's defaults.
        CustomData data = get(DataComponents.CUSTOM_DATA);
        if (data != null) {
            CompoundTag components = new CompoundTag();
            components.put(DataComponents.CUSTOM_DATA.toString(), data.copyTag());
            tag.put("components", components);
        }
        return tag;
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id")));
        int count = tag.contains("count") ? tag.getInt("count") : 1;
        if (item == null || count < 1 || count > 99) { return EMPTY; }
        ItemStack stack = new ItemStack(item, count);
        CompoundTag components = tag.getCompound("components");
        if (components.contains(DataComponents.CUSTOM_DATA.toString(), Tag.TAG_COMPOUND)) {
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(components.getCompound(DataComponents.CUSTOM_DATA.toString())));
        }
        return stack;
    }
}
