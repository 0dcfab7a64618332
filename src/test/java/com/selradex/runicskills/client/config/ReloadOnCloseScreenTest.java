/*
 * Tests two things: that ReloadOnCloseScreen forwards screen calls to a delegate and, on close,
 * reloads a config holder and returns to a parent screen; and that HandlerCommonConfig loads,
 * writes and falls back on its file. The Recording screen logs every call it receives, so the
 * tests compare exact call sequences.
 */
package com.selradex.runicskills.client.config;

import static org.junit.jupiter.api.Assertions.*;

import com.selradex.runicskills.config.storage.ConfigHolder;
import com.selradex.runicskills.handler.HandlerCommonConfig;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.loading.FMLPaths;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReloadOnCloseScreenTest {
    /**
     * Adds one string per overridden callback, carrying the size for init and the key, character
     * or scroll amount for input. It answers true to every input.
     */
    static final class Recording extends Screen {
        final List<String> calls = new ArrayList<>();
        Recording() { super(Component.literal("delegate")); }
        @Override protected void init() { calls.add("init " + width + "x" + height); }
        @Override public void render(GuiGraphics g, int x, int y, float t) { calls.add("render"); }
        @Override public boolean mouseClicked(double x, double y, int b) { calls.add("click"); return true; }
        @Override public boolean mouseReleased(double x, double y, int b) { calls.add("release"); return true; }
        @Override public boolean mouseDragged(double x, double y, int b, double dx, double dy) { calls.add("drag"); return true; }
        @Override public boolean mouseScrolled(double x, double y, double sx, double sy) { calls.add("scroll " + sy); return true; }
        @Override public boolean keyPressed(int k, int s, int m) { calls.add("key " + k); return true; }
        @Override public boolean charTyped(char c, int m) { calls.add("char " + c); return true; }
        @Override public void tick() { calls.add("tick"); }
    }

    @Test
    void forwardsToTheDelegateAndRestoresTheParentOnClose() {
        Minecraft mc = Minecraft.getInstance();
        Recording parent = new Recording();
        Recording delegate = new Recording();
        // The holder's load always throws, so the test also shows that closing still returns to
        // the parent when the reload fails.
        ReloadOnCloseScreen screen = new ReloadOnCloseScreen(delegate, parent, new ConfigHolder<>("x", Object.class, Object::new) {
            @Override public void load() {
                parent.calls.add("load");
                throw new IllegalStateException("broken");
            }
        });
        assertEquals("delegate", screen.getTitle().getString());
        mc.setScreen(screen);
        screen.resize(mc, 100, 50);
        screen.render(new GuiGraphics(), 0, 0, 0);
        assertTrue(screen.mouseClicked(0, 0, 0) && screen.mouseReleased(0, 0, 0) && screen.mouseDragged(0, 0, 0, 1, 1));
        assertTrue(screen.mouseScrolled(0, 0, 0, 2) && screen.keyPressed(65, 0, 0) && screen.charTyped('a', 0));
        screen.tick();
        // The expected sequence has the delegate initialised once at the default 320x240 from
        // setScreen and twice at 100x50 after resize, then each forwarded call in the order it was
        // made.
        assertEquals(List.of("init 320x240", "init 100x50", "init 100x50", "render", "click", "release", "drag",
                "scroll 2.0", "key 65", "char a", "tick"), delegate.calls);
        // Key 256 is GLFW's Escape, which closes the screen; the wrapper still reports the key as
        // handled.
        assertTrue(screen.keyPressed(256, 0, 0));
        // The parent records load before its own init at 320x240, so the reload runs before the
        // parent is put back, and its exception does not stop the switch.
        assertEquals(List.of("load", "init 320x240"), parent.calls);
        assertSame(parent, mc.screen);
    }

    @Test
    void loadReadsWritesDefaultsOrKeepsThemOnABrokenFile(@TempDir Path dir) throws Exception {
        FMLPaths.setGameDir(dir);
        Path file = HandlerCommonConfig.HANDLER.path();
        HandlerCommonConfig.HANDLER.load();
        // With no file present, load writes the defaults, including masterChefPercent 25.
        assertTrue(Files.readString(file).contains("\"masterChefPercent\": 25"));
        Files.writeString(file, "{\"masterChefPercent\": 40, \"enableScholarEnchantmentHiding\": false}");
        HandlerCommonConfig.HANDLER.load();
        assertEquals(40, HandlerCommonConfig.HANDLER.instance().masterChefPercent);
        assertFalse(HandlerCommonConfig.HANDLER.instance().enableScholarEnchantmentHiding);
        // A truncated JSON file leads back to the defaults: the 40 from the previous file is not
        // kept, and 25 returns.
        Files.writeString(file, "{\"masterChefPercent\": ");
        HandlerCommonConfig.HANDLER.load();
        assertEquals(25, HandlerCommonConfig.HANDLER.instance().masterChefPercent);
    }
}
