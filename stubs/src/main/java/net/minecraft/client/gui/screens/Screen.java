// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    protected Screen(Component title) { this.title = title; }
    public Component getTitle() { return title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {}
    public void resize(Minecraft minecraft, int width, int height) { init(minecraft, width, height); }
    /**
     * Draws nothing, where Minecraft's Screen renders its widgets.
     */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    public void renderTransparentBackground(GuiGraphics graphics) {
        graphics.fillGradient(0, 0, width, height, 0xC0101010, 0xD0101010);
    }

    /**
     * These mouse handlers always return false, where Minecraft's Screen passes events on to its
     * child widgets.
     */
    public boolean mouseClicked(double x, double y, int button) { return false; }
    public boolean mouseReleased(double x, double y, int button) { return false; }
    public boolean mouseDragged(double x, double y, int button, double dragX, double dragY) { return false; }
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) { return false; }
    /**
     * Always false, where Minecraft's Screen closes on Escape and moves focus on Tab.
     */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) { return false; }
    public boolean charTyped(char c, int modifiers) { return false; }
    public void tick() {}
    public void onClose() { minecraft.setScreen(null); }
}
