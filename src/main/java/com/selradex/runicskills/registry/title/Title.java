package com.selradex.runicskills.registry.title;

import net.minecraft.network.chat.Component;

/**
 * A title a player can earn, named by its registry path.
 */
public record Title(String name) {
    public Component displayName() {
        return Component.translatable("title.runicskills." + name);
    }
}
