/*
 * Rebuilds the list of skill levels from the local player's capability on every frame and draws
 * one line per skill under the title.
 */
package com.selradex.runicskills.client.screen;

import com.selradex.runicskills.common.capability.SkillCapability;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The skills screen: the local player's level in each skill.
 */
public class SkillsScreen extends Screen {
    public SkillsScreen() {
        super(Component.translatable("screen.skill.title"));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        ScreenBackdrop.draw(this, graphics);
        graphics.drawString(font, title, 10, 10, 0xFFFFFF);
        SkillCapability skills = SkillCapability.get(minecraft.player);
        // A player without the attachment shows no rows. The TreeMap sorts the copy by skill name,
        // so the rows keep a stable alphabetical order.
        Map<String, Integer> levels = skills == null ? Map.of() : new TreeMap<>(skills.levels());
        int y = 30;
        for (Map.Entry<String, Integer> skill : levels.entrySet()) {
            graphics.drawString(font, Component.translatable("screen.runicskills.skill_level",
                    Component.translatable("skill.runicskills." + skill.getKey()), skill.getValue()), 10, y, 0xFFFFFF);
            // Rows are 12 pixels apart from y 30, so the third skill draws at y 54.
            y += 12;
        }
    }
}
