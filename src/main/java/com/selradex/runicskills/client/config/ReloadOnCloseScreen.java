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
        super(delegate.m_96636_() != null ? delegate.m_96636_() : Component.m_237119_());
        this.delegate = delegate;
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    protected void m_7856_() {
        Minecraft mc = Minecraft.m_91087_();
        // The delegate is initialised with this wrapper's current size, so both screens lay out to
        // the same dimensions.
        delegate.m_6575_(mc, this.f_96543_, this.f_96544_);
    }

    @Override
    public void m_6574_(Minecraft mc, int width, int height) {
        // Resizing updates this wrapper's own size before passing the new size to the delegate.
        super.m_6574_(mc, width, height);
        delegate.m_6574_(mc, width, height);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        delegate.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double x, double y, int button) {
        return delegate.m_6375_(x, y, button);
    }

    @Override
    public boolean m_6348_(double x, double y, int button) {
        return delegate.m_6348_(x, y, button);
    }

    @Override
    public boolean m_7979_(double x, double y, int button, double dx, double dy) {
        return delegate.m_7979_(x, y, button, dx, dy);
    }

    @Override
    public boolean m_6050_(double x, double y, double delta) {
        return delegate.m_6050_(x, y, delta);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return delegate.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        return delegate.m_5534_(c, modifiers);
    }

    @Override
    public void m_86600_() {
        // Ticking passes only to the delegate, so any per-tick state lives there.
        delegate.m_86600_();
    }

    @Override
    public void m_7379_() {
        // Closing reloads the holder before the parent screen is shown.
        try {
            holder.load();
        } catch (Exception ignored) {
            // Reload is best-effort; never let a load failure trap the player in the menu.
        }
        // The parent screen is restored whether or not the reload succeeded; a null parent goes to
        // setScreen unchanged.
        Minecraft.m_91087_().m_91152_(parent);
    }

}
