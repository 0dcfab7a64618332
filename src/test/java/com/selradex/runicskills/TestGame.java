/*
 * Test helper that sets a fresh temporary directory as the FML game directory and declares
 * runicskills plus the named mods. It then constructs the RunicSkills main class, runs
 * registration through StandInHost and returns the directory.
 */
package com.selradex.runicskills;

import java.nio.file.*;
import java.util.*;
import net.neoforged.fml.StandInHost;
import net.neoforged.fml.loading.FMLPaths;

public final class TestGame {
    private TestGame() {}

    public static Path start(String... otherMods) throws Exception {
        Path dir = Files.createTempDirectory("runic-game");
        FMLPaths.setGameDir(dir);
        // Every mod, runicskills included, is declared at version 1.0.0; the LinkedHashMap keeps
        // the declaration order.
        Map<String, String> mods = new LinkedHashMap<>(Map.of("runicskills", "1.0.0"));
        for (String mod : otherMods) { mods.put(mod, "1.0.0"); }
        StandInHost.declareMods(mods);
        StandInHost.construct(RunicSkills.class);
        StandInHost.register();
        return dir;
    }
}
