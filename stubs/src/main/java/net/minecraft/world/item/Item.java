// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Item {
    public Item() {}
    public interface TooltipContext {}

    public boolean mineBlock(ItemStack stack, Level level, LivingEntity miningEntity) {
        if (!level.isClientSide()) { stack.hurtAndBreak(1, miningEntity, EquipmentSlot.MAINHAND); }
        return true;
    }
}
