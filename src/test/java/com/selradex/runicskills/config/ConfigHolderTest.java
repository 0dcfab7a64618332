package com.selradex.runicskills.config;

import static org.junit.jupiter.api.Assertions.*;

import com.selradex.runicskills.handler.HandlerCommonConfig;
import java.nio.file.*;
import net.neoforged.fml.loading.FMLPaths;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigHolderTest {

    @Test
    void loadReadsWritesDefaultsOrKeepsThemOnABrokenFile(@TempDir Path dir) throws Exception {
        FMLPaths.setGameDir(dir);
        Path file = HandlerCommonConfig.HANDLER.path();
        HandlerCommonConfig.HANDLER.load();
        assertTrue(Files.readString(file).contains("\"masterChefPercent\": 25"));
        Files.writeString(file, "{\"masterChefPercent\": 40, \"enableScholarEnchantmentHiding\": false}");
        HandlerCommonConfig.HANDLER.load();
        assertEquals(40, HandlerCommonConfig.HANDLER.instance().masterChefPercent);
        assertFalse(HandlerCommonConfig.HANDLER.instance().enableScholarEnchantmentHiding);
        Files.writeString(file, "{\"masterChefPercent\": ");
        HandlerCommonConfig.HANDLER.load();
        assertEquals(25, HandlerCommonConfig.HANDLER.instance().masterChefPercent);
    }
}
