// Stand-in for Minecraft's GuiGraphics: nothing is rendered; what was drawn is kept, in order, for a run to print.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    /** One drawing call: what was drawn, and where. */
    public record Drawn(String what, int x, int y) {}

    private final List<Drawn> drawn = new ArrayList<>();

    public List<Drawn> drawn() {
        return drawn;
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        drawn.add(new Drawn(text.getString(), x, y));
        return x + font.width(text);
    }

    public void fillGradient(int minX, int minY, int maxX, int maxY, int colorFrom, int colorTo) {
        drawn.add(new Drawn(String.format("gradient %08x-%08x to %d,%d", colorFrom, colorTo, maxX, maxY), minX, minY));
    }
}
