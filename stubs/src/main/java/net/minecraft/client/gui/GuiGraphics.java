// Stand-in for Minecraft's GuiGraphics: nothing is rendered; what was drawn is kept, in order, for a run to print.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Drawn(String what, int x, int y, int color) {}
    private final List<Drawn> drawn = new ArrayList<>();
    public List<Drawn> drawn() { return drawn; }

    public int drawString(Font font, Component text, int x, int y, int color) {
        drawn.add(new Drawn(text.getString(), x, y, color));
        return x + font.width(text);
    }

    public void fillGradient(int minX, int minY, int maxX, int maxY, int colorFrom, int colorTo) {
        drawn.add(new Drawn("gradient to " + maxX + "," + maxY, minX, minY, colorFrom));
    }
}
