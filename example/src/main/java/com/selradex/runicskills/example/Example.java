package com.selradex.runicskills.example;

import com.selradex.runicskills.RunicSkills;
import com.selradex.runicskills.integration.l2tabs.L2TabsRegistration;

import java.util.LinkedHashMap;
import java.util.Map;

import net.neoforged.fml.StandInHost;

/**
 * Starts Runic Skills in the stand-in host as NeoForge would, and prints what happened.
 */
public final class Example {

    private Example() {}

    public static void main(String[] args) throws Exception {
        Map<String, String> mods = new LinkedHashMap<>();
        mods.put("runicskills", "1.0.0");
        mods.put("l2tabs", "1.0.0");
        StandInHost.declareMods(mods);
        System.out.println("Installed mods: " + StandInHost.installed());

        StandInHost.construct(RunicSkills.class);
        StandInHost.createRegistryEntries();
        System.out.println("L2Tabs skills tab registered: " + (L2TabsRegistration.token(L2TabsRegistration.SKILLS) != null));
    }
}
