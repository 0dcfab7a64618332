/*
 * Checks that the skills tab is registered with L2 Tabs only once registry entries are created,
 * and that clicking it needs a screen factory for the running side. On the dedicated-server dist
 * set here, the click throws until provideFactory supplies one.
 */
package com.selradex.runicskills.integration.l2tabs;

import static org.junit.jupiter.api.Assertions.*;

import com.selradex.runicskills.RunicSkills;
import dev.xkmc.l2tabs.init.L2Tabs;
import java.util.Map;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.StandInHost;
import net.neoforged.fml.loading.FMLEnvironment;
import org.junit.jupiter.api.Test;

class L2TabsRegistrationTest {

    @Test
    void theSkillsTabExistsOnceEntriesAreCreatedAndOpensItsFactory() throws Exception {
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        StandInHost.declareMods(Map.of("runicskills", "1.0.0", "l2tabs", "1.0.0"));
        StandInHost.construct(RunicSkills.class);
        // Constructing the mod alone does not yet create the token.
        assertNull(L2TabsRegistration.token(L2TabsRegistration.SKILLS));
        StandInHost.createRegistryEntries();
        L2Tabs.TabToken skills = (L2Tabs.TabToken) L2TabsRegistration.token(L2TabsRegistration.SKILLS);
        assertEquals("Skills", skills.title().getString());
        // There is no factions tab, since customnpcs is not declared.
        assertNull(L2TabsRegistration.token(L2TabsRegistration.CUSTOMNPCS_FACTIONS));
        IllegalStateException unprovided = assertThrows(IllegalStateException.class, skills::click);
        assertEquals("No L2 tab factory for runicskills:skills on this side", unprovided.getMessage());
        Screen screen = new Screen(Component.literal("skills")) {};
        // Once a factory is provided, click returns exactly the screen it builds.
        L2TabsRegistration.provideFactory(L2TabsRegistration.SKILLS, () -> screen);
        assertSame(screen, skills.click());
    }
}
