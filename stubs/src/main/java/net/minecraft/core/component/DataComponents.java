// Stand-in for Minecraft's DataComponents: the stack components the mod reads.
package net.minecraft.core.component;

public final class DataComponents {
    private DataComponents() {}
}
