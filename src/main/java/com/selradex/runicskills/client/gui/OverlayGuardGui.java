/*
 * Keeps the last guard packet and draws its guard value each frame at a fixed spot.
 */
package com.selradex.runicskills.client.gui;

import com.selradex.runicskills.network.packet.client.GuardStateCP;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.network.chat.Component;

/**
 * Shows the player's Runic Guard as the server last sent it.
 */
public final class OverlayGuardGui implements LayeredDraw.Layer {
    /**
     * Null until the first packet arrives, so nothing is drawn before then.
     */
    private static volatile GuardStateCP state;

    public static void accept(GuardStateCP packet) {
        state = packet;
    }

    @Override
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        // Read once into a local so the null check and the draw use the same packet.
        GuardStateCP shown = state;
        if (shown != null) {
            graphics.drawString(Minecraft.getInstance().font,
                    Component.translatable("overlay.guard.runicskills", Math.round(shown.guard())), 10, 70, 0x55FFFF);
        }
    }
}
