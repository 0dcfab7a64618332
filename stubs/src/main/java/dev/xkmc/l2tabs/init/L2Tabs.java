// Stand-in for L2Tabs: one tab group; clicking a tab asks its factory for the screen to open.
package dev.xkmc.l2tabs.init;

import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class L2Tabs {
    public static final TabGroup GROUP = new TabGroup();
    private L2Tabs() {}

    public static final class TabGroup {
        public TabToken registerTab(Supplier<?> factory, Component title) { return new TabToken(factory, title); }
    }

    public record TabToken(Supplier<?> factory, Component title) {
        public Screen click() {
            Screen screen = (Screen) factory.get();
            Minecraft.getInstance().setScreen(screen);
            return screen;
        }
    }
}
