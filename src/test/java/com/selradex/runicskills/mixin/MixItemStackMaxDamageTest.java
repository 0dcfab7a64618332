package com.selradex.runicskills.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.selradex.runicskills.common.durability.DurabilityMath;
import com.selradex.runicskills.common.util.ItemBonusTags;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import org.junit.jupiter.api.Test;

class MixItemStackMaxDamageTest {

    private static int maxDamage(int base, String key, int value) {
        ItemStack stack = new ItemStack(new Item());
        stack.set(DataComponents.MAX_DAMAGE, base);
        CompoundTag data = new CompoundTag();
        data.putInt(key, value);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
        int bonus = ItemBonusTags.read(stack, "runicskills.bonusDurability");
        return ItemBonusTags.isNativeItem(stack) || bonus <= 0 ? stack.getMaxDamage()
                : DurabilityMath.scaledMaxDamage(stack.getMaxDamage(), bonus);
    }

    @Test
    void bonusScalesTheMaximumWithoutOverflowAndNativeItemsKeepIt() {
        assertEquals(300, maxDamage(200, "runicskills.bonusDurability", 50));
        assertEquals(200, maxDamage(200, "runicskills.level", 3));
        assertEquals(Integer.MAX_VALUE, maxDamage(2_000_000_000, "runicskills.bonusDurability", 50));
        assertEquals(Integer.MAX_VALUE, DurabilityMath.scaledMaxDamage(Integer.MAX_VALUE, Integer.MAX_VALUE));
        assertEquals(200, maxDamage(200, "othermod.bonusDurability", 50));
        assertTrue(ItemBonusTags.isNativeItem(new ItemStack(new Item())));
    }
}
