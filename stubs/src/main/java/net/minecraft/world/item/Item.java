// Stand-in for Minecraft's Item: an item kind.
package net.minecraft.world.item;

public class Item {
    public Item() {}

    /** What a tooltip is built against. */
    public interface TooltipContext {}
}
