package com.selradex.runicskills.registry;

import static org.junit.jupiter.api.Assertions.*;

import com.selradex.runicskills.TestGame;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class RegistryPerksTest {

    private static <P extends Player> P loaded(P player, int constitution) {
        CompoundTag skills = new CompoundTag();
        skills.putInt("constitution", constitution);
        CompoundTag attachments = new CompoundTag();
        attachments.put("runicskills:skills", skills);
        CompoundTag saved = new CompoundTag();
        saved.put("neoforge:attachments", attachments);
        player.load(saved);
        return player;
    }

    @Test
    void perksFollowTheSavedLevels() throws Exception {
        TestGame.start();
        var chef = RegistryPerks.MASTER_CHEF.get();
        assertFalse(chef.isEnabled(loaded(new ServerPlayer(new Level(false), "a"), 9)));
        assertTrue(chef.isEnabled(loaded(new ServerPlayer(new Level(false), "b"), 10)));
        ServerPlayer above = loaded(new ServerPlayer(new Level(false), "c"), 11);
        assertTrue(chef.isEnabled(above));
        assertEquals(11, above.saveWithoutId(new CompoundTag()).getCompound("neoforge:attachments")
                .getCompound("runicskills:skills").getInt("constitution"));
        assertFalse(chef.isEnabled(new ServerPlayer(new Level(false), "no data")));
        assertFalse(chef.isEnabled(), "no local player");
        Minecraft.getInstance().player = loaded(new LocalPlayer(new Level(true), "me"), 10);
        assertTrue(chef.isEnabled());
        assertFalse(RegistryPerks.SCHOLAR.get().isEnabled());
    }
}
