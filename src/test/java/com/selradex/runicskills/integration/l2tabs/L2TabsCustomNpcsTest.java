package com.selradex.runicskills.integration.l2tabs;

import static org.junit.jupiter.api.Assertions.*;

import com.selradex.runicskills.RunicSkills;
import java.util.Map;
import net.neoforged.fml.StandInHost;
import org.junit.jupiter.api.Test;

class L2TabsCustomNpcsTest {

    @Test
    void customNpcsTabsAreRegisteredWithCustomNpcsLoaded() throws Exception {
        StandInHost.declareMods(Map.of("runicskills", "1.0.0", "l2tabs", "1.0.0", "customnpcs", "1.0.0"));
        StandInHost.construct(RunicSkills.class);
        StandInHost.createRegistryEntries();
        assertNotNull(L2TabsRegistration.token(L2TabsRegistration.SKILLS));
        assertNotNull(L2TabsRegistration.token(L2TabsRegistration.CUSTOMNPCS_FACTIONS));
        assertNotNull(L2TabsRegistration.token(L2TabsRegistration.CUSTOMNPCS_QUESTS));
    }
}
