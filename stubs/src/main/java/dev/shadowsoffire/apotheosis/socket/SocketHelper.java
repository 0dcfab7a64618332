// Stand-in for Apotheosis' SocketHelper.
package dev.shadowsoffire.apotheosis.socket;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;

public final class SocketHelper {
    public static final DataComponentType<Integer> SOCKETS = new DataComponentType<>("apotheosis:sockets");
    private SocketHelper() {}
    public static int getSockets(ItemStack stack) { return stack.getOrDefault(SOCKETS, 0); }
    public static void setSockets(ItemStack stack, int sockets) { stack.set(SOCKETS, sockets); }
}
