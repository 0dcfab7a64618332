/*
 * A screen the server opens through accept, showing the request string and page number it was
 * sent, under a translated title.
 */
package com.selradex.runicskills.client.integration.tide;

import com.selradex.runicskills.client.screen.ScreenBackdrop;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The Tide fishing journal, opened at the page the server sent.
 */
public class TideJournalScreen extends Screen {
    private final String request;
    private final int page;

    public TideJournalScreen(String request, int page) {
        super(Component.translatable("screen.runicskills.tide_journal"));
        this.request = request;
        this.page = page;
    }

    /**
     * Builds a new screen each time and replaces whatever screen is open.
     */
    public static void accept(String request, int page) {
        Minecraft.getInstance().setScreen(new TideJournalScreen(request, page));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The backdrop is drawn first so the title and page line appear on top of it.
        ScreenBackdrop.draw(this, graphics);
        graphics.drawString(font, title, 10, 10, 0xFFFFFF);
        // The two values fill the page translation's two arguments in order.
        graphics.drawString(font, Component.translatable("screen.runicskills.tide_journal.page", request, page), 10, 24, 0xFFFFFF);
    }
}
