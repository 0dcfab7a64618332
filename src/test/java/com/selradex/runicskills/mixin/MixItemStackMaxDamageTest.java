/*
 * Checks two item stack behaviours: bonus durability scaling of the maximum damage, and the Simply
 * Swords mining wear wrapper. The maxDamage helper works out the maximum from ItemBonusTags and
 * DurabilityMath. mine calls the private wrapper by reflection with an Operation that records the
 * SwordsWear scope active during the wrapped call.
 */
package com.selradex.runicskills.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.selradex.runicskills.common.durability.DurabilityMath;
import com.selradex.runicskills.common.util.ItemBonusTags;
import com.selradex.runicskills.integration.simplyswords.SwordsWear;
import com.selradex.runicskills.mixin.simplyswords.MixSwordMiningWear;
import java.lang.reflect.Method;
import java.util.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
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
        // Native items and a missing or non-positive bonus keep the stored maximum; any other
        // bonus scales it.
        return ItemBonusTags.isNativeItem(stack) || bonus <= 0 ? stack.getMaxDamage()
                : DurabilityMath.scaledMaxDamage(stack.getMaxDamage(), bonus);
    }

    @Test
    void bonusScalesTheMaximumWithoutOverflowAndNativeItemsKeepIt() {
        // A bonus of 50 takes 200 to 300, while a different key or another namespace gives no
        // bonus.
        assertEquals(300, maxDamage(200, "runicskills.bonusDurability", 50));
        assertEquals(200, maxDamage(200, "runicskills.level", 3));
        // 2,000,000,000 scaled by 50 would be 3,000,000,000, past int range, so it is clamped to
        // Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, maxDamage(2_000_000_000, "runicskills.bonusDurability", 50));
        assertEquals(Integer.MAX_VALUE, DurabilityMath.scaledMaxDamage(Integer.MAX_VALUE, Integer.MAX_VALUE));
        assertEquals(200, maxDamage(200, "othermod.bonusDurability", 50));
        // A bare stack with no custom data counts as native.
        assertTrue(ItemBonusTags.isNativeItem(new ItemStack(new Item())));
    }

    /**
     * JUnit makes a new instance per test method, so this list starts empty for each test.
     */
    private final List<SwordsWear.Scope> seen = new ArrayList<>();

    private void mine(ItemStack stack, int amount) throws Exception {
        Method wrap = MixSwordMiningWear.class.getDeclaredMethod("runicskills$miningWear",
                ItemStack.class, int.class, LivingEntity.class, EquipmentSlot.class, Operation.class);
        wrap.setAccessible(true);
        // Reflection wraps the thrown IllegalStateException in InvocationTargetException, which is
        // why the test asserts on Exception.
        wrap.invoke(new MixSwordMiningWear() {}, stack, amount, null, EquipmentSlot.MAINHAND, (Operation<Void>) args -> {
            seen.add(SwordsWear.current());
            if (amount == 2) { throw new IllegalStateException("broken"); }
            return null;
        });
    }

    @Test
    void swordWearRunsInsideAScopeThatClosesAfterTheCall() throws Exception {
        ItemStack sword = new ItemStack(new SwordItem());
        mine(sword, 1);
        // The failing call still records a scope before throwing.
        assertThrows(Exception.class, () -> mine(sword, 2));
        mine(new ItemStack(new Item()), 1);
        assertNotNull(seen.get(0));
        assertNotNull(seen.get(1));
        // A plain item runs without a scope, and no scope is left open afterwards, even after the
        // throw.
        assertNull(seen.get(2));
        assertNull(SwordsWear.current());
    }
}
