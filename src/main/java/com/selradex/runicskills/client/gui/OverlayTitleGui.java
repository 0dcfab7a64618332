package com.selradex.runicskills.client.gui;

import com.selradex.runicskills.registry.title.Title;

import it.unimi.dsi.fastutil.objects.ObjectArrayFIFOQueue;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.network.chat.Component;

/**
 * Shows earned titles one after another, each for {@link #SHOW_MILLIS}; waiting ones stay in {@link #list}.
 */
public final class OverlayTitleGui implements LayeredDraw.Layer {
    static final long SHOW_MILLIS = 4000;

    public static final ObjectArrayFIFOQueue<Title> list = new ObjectArrayFIFOQueue<>();

    private static Title current;
    private static long until;

    /** Starts the next queued title unless one is still showing. */
    public static void showWarning() {
        if (System.currentTimeMillis() >= until && !list.isEmpty()) {
            current = list.dequeue();
            until = System.currentTimeMillis() + SHOW_MILLIS;
        }
    }

    @Override
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        showWarning();
        if (current != null && System.currentTimeMillis() < until) {
            graphics.drawString(Minecraft.getInstance().font,
                    Component.translatable("overlay.title.runicskills.earned", current.displayName()), 10, 50, 0xFFD700);
        }
    }
}
