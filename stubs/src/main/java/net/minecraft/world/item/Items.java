// Stand-in for Minecraft's Items: the items the host needs by name.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item();

    private Items() {}
}
