// Stand-in for Minecraft's ItemEnchantments.
package net.minecraft.world.item.enchantment;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;

public class ItemEnchantments {
    private final Map<String, Integer> enchantments;
    final boolean showInTooltip;

    public ItemEnchantments(Map<String, Integer> enchantments, boolean showInTooltip) {
        this.enchantments = new LinkedHashMap<>(enchantments);
        this.showInTooltip = showInTooltip;
    }

    public int size() { return enchantments.size(); }

    public void addToTooltip(Item.TooltipContext context, Consumer<Component> tooltipAdder, TooltipFlag flag) {
        if (showInTooltip) {
            // Adds the bare translated name, unlike Minecraft, which can append the level as a
            // numeral.
            enchantments.keySet().forEach(name -> tooltipAdder.accept(Component.translatable(name)));
        }
    }
}
