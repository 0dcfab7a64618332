// Stand-in for Minecraft's DataComponents: the stack components the mod reads.
package net.minecraft.core.component;

import net.minecraft.world.food.FoodProperties;

public final class DataComponents {
    public static final DataComponentType<FoodProperties> FOOD = new DataComponentType<>("minecraft:food");

    private DataComponents() {}
}
