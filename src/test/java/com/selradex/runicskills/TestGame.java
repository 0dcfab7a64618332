package com.selradex.runicskills;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.neoforged.fml.StandInHost;
import net.neoforged.fml.loading.FMLPaths;

/** Starts the mod in the stand-in host, in a fresh game directory, with the given mods installed too. */
public final class TestGame {
    private TestGame() {}

    public static Path start(String... otherMods) throws Exception {
        Path dir = Files.createTempDirectory("runic-game");
        FMLPaths.setGameDir(dir);
        Map<String, String> mods = new LinkedHashMap<>(Map.of("runicskills", "1.0.0"));
        for (String mod : otherMods) {
            mods.put(mod, "1.0.0");
        }
        StandInHost.declareMods(mods);
        StandInHost.construct(RunicSkills.class);
        StandInHost.register();
        return dir;
    }
}
