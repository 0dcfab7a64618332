package com.selradex.runicskills.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Draws the vanilla semi-transparent backdrop behind a RunicSkills screen and then posts
 * {@link ScreenEvent.BackgroundRendered}, so other mods can paint over the background the same
 * way they do for other screens.
 */
public final class ScreenBackdrop {

    private ScreenBackdrop() {
        // static helper only
    }

    public static void draw(Screen screen, GuiGraphics graphics) {
        // The backdrop must be drawn first so event listeners paint over it. Reversing the order
        // would cover their drawing.
        screen.renderTransparentBackground(graphics);
        NeoForge.EVENT_BUS.post(new ScreenEvent.BackgroundRendered(screen, graphics));
    }
}
