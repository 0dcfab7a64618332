// Stand-in for Minecraft's Item: an item kind.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Item {
    public Item() {}

    /** What a tooltip is built against. */
    public interface TooltipContext {}

    /** Wears the tool by one for a mined block (the block's state and position are left out here). */
    public boolean mineBlock(ItemStack stack, Level level, LivingEntity miningEntity) {
        if (!level.isClientSide()) {
            stack.hurtAndBreak(1, miningEntity, EquipmentSlot.MAINHAND);
        }
        return true;
    }
}
