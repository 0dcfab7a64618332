package com.selradex.runicskills.client.config;

import com.selradex.runicskills.config.storage.ConfigHolder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Wraps a config {@link Screen}, forwarding input, rendering and ticking to it, and reloads the
 * {@link ConfigHolder} it edits when the player closes it before returning to the parent screen.
 */
public final class ReloadOnCloseScreen extends Screen {
    private final Screen delegate;
    private final Screen parent;
    private final ConfigHolder<?> holder;

    public ReloadOnCloseScreen(Screen delegate, Screen parent, ConfigHolder<?> holder) {
        // The delegate's title may be null, so an empty component stands in to give this wrapper a
        // non-null title.
        super(delegate.getTitle() != null ? delegate.getTitle() : Component.empty());
        this.delegate = delegate;
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    protected void init() {
        Minecraft mc = Minecraft.getInstance();
        // The delegate is initialised with this wrapper's current size, so both screens lay out to
        // the same dimensions.
        delegate.init(mc, this.width, this.height);
    }

    @Override
    public void resize(Minecraft mc, int width, int height) {
        // Resizing updates this wrapper's own size before passing the new size to the delegate.
        super.resize(mc, width, height);
        delegate.resize(mc, width, height);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        delegate.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean mouseClicked(double x, double y, int button) {
        return delegate.mouseClicked(x, y, button);
    }

    @Override
    public boolean mouseReleased(double x, double y, int button) {
        return delegate.mouseReleased(x, y, button);
    }

    @Override
    public boolean mouseDragged(double x, double y, int button, double dx, double dy) {
        return delegate.mouseDragged(x, y, button, dx, dy);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        return delegate.mouseScrolled(x, y, scrollX, scrollY);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape (GLFW key 256) closes through this wrapper, so the holder is reloaded.
        if (keyCode == 256) {
            onClose();
            return true;
        }
        return delegate.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char c, int modifiers) {
        return delegate.charTyped(c, modifiers);
    }

    @Override
    public void tick() {
        // Ticking passes only to the delegate, so any per-tick state lives there.
        delegate.tick();
    }

    @Override
    public void onClose() {
        // Closing reloads the holder before the parent screen is shown.
        try {
            holder.load();
        } catch (Exception ignored) {
            // Reload is best-effort; never let a load failure trap the player in the menu.
        }
        // The parent screen is restored whether or not the reload succeeded; a null parent goes to
        // setScreen unchanged.
        Minecraft.getInstance().setScreen(parent);
    }

}
