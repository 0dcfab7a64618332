// Stand-in for Minecraft's ChatFormatting: the text colours and styles the mod names.
package net.minecraft;

public enum ChatFormatting {
    GRAY, GREEN, RED, GOLD, YELLOW, WHITE, AQUA
}
