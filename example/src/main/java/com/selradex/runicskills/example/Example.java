/*
 * Boots the mod in a host the way NeoForge would and prints what each step left behind. The game
 * directory, installed mods and mixins are set up first, then construction, registration and
 * client setup run in that order, and a server start makes the mod write its integration report,
 * whose summary is printed last.
 */
package com.selradex.runicskills.example;

import com.google.gson.JsonParser;
import com.selradex.runicskills.RunicSkills;
import com.selradex.runicskills.handler.HandlerCommonConfig;
import com.selradex.runicskills.integration.l2tabs.L2TabsRegistration;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.neoforged.fml.StandInHost;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

/**
 * Starts Runic Skills in the stand-in host as NeoForge would, and prints what happened.
 */
public final class Example {

    private Example() {}

    public static void main(String[] args) throws Exception {
        Map<String, String> mods = new LinkedHashMap<>();
        mods.put("runicskills", "1.0.0");
        mods.put("l2tabs", "1.0.0");
        // A new temporary folder on each run, so nothing from an earlier run is reused.
        Path game = Files.createTempDirectory("runicskills-example");
        FMLPaths.setGameDir(game);
        // Declared before construction because the mod's constructor registers the L2Tabs tab only
        // when l2tabs is loaded.
        StandInHost.declareMods(mods);
        System.out.println("Installed mods: " + StandInHost.installed());
        StandInHost.applyMixins("/runicskills.mixins.json");

        StandInHost.construct(RunicSkills.class);
        StandInHost.register();
        StandInHost.setupClient();
        System.out.println("Common config: " + HandlerCommonConfig.HANDLER.path());
        System.out.println("L2Tabs skills tab registered: " + (L2TabsRegistration.token(L2TabsRegistration.SKILLS) != null));
        System.out.println("HUD layers: " + RegisterGuiLayersEvent.LAYERS.keySet());
        // The report is written by a ServerStartedEvent listener that the constructor added, so it
        // exists only once the server has started.
        Path report = StandInHost.startServer(game).getServerDirectory().resolve("debug/runicskills-integration-status.json");
        System.out.println("Integration report: " + report + "\nSummary: " + JsonParser.parseString(Files.readString(report)).getAsJsonObject().get("summary"));
    }
}
