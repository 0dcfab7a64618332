/*
 * Holds one notice with an expiry time; show sets both, and render draws the notice only until it
 * expires.
 */
package com.selradex.runicskills.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.network.chat.Component;

/**
 * Shows the latest notice for {@link #SHOW_MILLIS}.
 */
public final class OverlayNoticeGui implements LayeredDraw.Layer {
    static final long SHOW_MILLIS = 4000;

    private static volatile Component notice;
    private static volatile long until;

    /**
     * A new notice replaces the old one at once and restarts the clock: one shown at 1000 ms draws
     * until 5000 ms.
     */
    public static void show(Component text) {
        notice = text;
        until = System.currentTimeMillis() + SHOW_MILLIS;
    }

    @Override
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Component shown = notice;
        if (shown != null && System.currentTimeMillis() < until) {
            graphics.drawString(Minecraft.getInstance().font, shown, 10, 30, 0xFFFFFF);
        }
    }
}
