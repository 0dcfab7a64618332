// Stand-in for Minecraft's SwordItem: the sword item kind.
package net.minecraft.world.item;

public class SwordItem extends Item {
    public SwordItem() {}
}
