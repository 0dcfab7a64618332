/*
 * Keeps the last warned skill with an expiry time and draws a translated warning that names the
 * skill, coloured from the synced colour map.
 */
package com.selradex.runicskills.client.gui;

import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.network.chat.Component;

/**
 * Shows a warning about one skill for {@link #SHOW_MILLIS}, in the skill's synced colour.
 */
public final class OverlaySkillGui implements LayeredDraw.Layer {
    static final long SHOW_MILLIS = 4000;
    static final int DEFAULT_COLOR = 0xFFFFFF;

    /** Skill name to colour, as the server synced them. */
    public static volatile Map<String, Integer> colors = Map.of();

    private static volatile String skill;
    private static volatile long until;

    /**
     * Replaces any current warning and restarts the 4000 ms window.
     */
    public static void showWarning(String skillName) {
        skill = skillName;
        until = System.currentTimeMillis() + SHOW_MILLIS;
    }

    @Override
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        String shown = skill;
        if (shown != null && System.currentTimeMillis() < until) {
            // The skill name builds the translation key, so mining gives skill.runicskills.mining,
            // and it is also the key for the colour lookup; a skill missing from colors draws in
            // DEFAULT_COLOR.
            graphics.drawString(Minecraft.getInstance().font, Component.translatable("overlay.skill.runicskills.warning",
                    Component.translatable("skill.runicskills." + shown)), 10, 10, colors.getOrDefault(shown, DEFAULT_COLOR));
        }
    }
}
