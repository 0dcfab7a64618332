// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    GRAY, GREEN, RED, GOLD, YELLOW, WHITE, AQUA
}
