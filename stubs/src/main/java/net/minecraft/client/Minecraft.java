// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public Screen screen;
    public LocalPlayer player;
    public ClientLevel level;
    public static Minecraft getInstance() { return INSTANCE; }

    public void setScreen(Screen next) {
        screen = next;
        // Always sizes the screen 320 by 240, where Minecraft passes the window's GUI-scaled width
        // and height.
        if (next != null) { next.init(this, 320, 240); }
    }
}
