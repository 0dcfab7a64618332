package com.selradex.runicskills.mixin.simplyswords;

import static org.junit.jupiter.api.Assertions.*;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.selradex.runicskills.integration.simplyswords.SwordsWear;
import java.lang.reflect.Method;
import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

class MixSwordMiningWearTest {
    private final List<SwordsWear.Scope> seen = new ArrayList<>();

    private void mine(ItemStack stack, int amount) throws Exception {
        Method wrap = MixSwordMiningWear.class.getDeclaredMethod("runicskills$miningWear",
                ItemStack.class, int.class, LivingEntity.class, EquipmentSlot.class, Operation.class);
        wrap.setAccessible(true);
        wrap.invoke(new MixSwordMiningWear() {}, stack, amount, null, EquipmentSlot.MAINHAND, (Operation<Void>) args -> {
            seen.add(SwordsWear.current());
            if (amount == 2) { throw new IllegalStateException("broken"); }
            return null;
        });
    }

    @Test
    void swordWearRunsInsideAScopeThatClosesAfterTheCall() throws Exception {
        ItemStack sword = new ItemStack(new SwordItem());
        try (SwordsWear.Scope outer = SwordsWear.spend(sword, null, null, false)) {
            mine(sword, 1);
            assertNotNull(seen.get(0));
            assertNotSame(outer, seen.get(0));
            assertSame(outer, SwordsWear.current());
        }
        assertNull(SwordsWear.current());
        assertThrows(Exception.class, () -> mine(sword, 2));
        assertNotNull(seen.get(1));
        assertNull(SwordsWear.current());
        mine(new ItemStack(new Item()), 1);
        assertNull(seen.get(2));
    }
}
