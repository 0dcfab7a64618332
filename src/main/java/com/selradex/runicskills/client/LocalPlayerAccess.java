package com.selradex.runicskills.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

/**
 * The client's own player, kept in a client class so common classes load without client code.
 */
public final class LocalPlayerAccess {
    private LocalPlayerAccess() {}

    public static Player player() {
        return Minecraft.getInstance().player;
    }
}
