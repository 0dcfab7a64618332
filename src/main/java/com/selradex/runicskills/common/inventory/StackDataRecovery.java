package com.selradex.runicskills.common.inventory;

import com.selradex.runicskills.RunicSkills;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import net.minecraft.nbt.CompoundTag;
import net.neoforged.fml.loading.FMLPaths;

/** Keeps stack records that the mod refused to load, so that nothing is lost silently. */
public final class StackDataRecovery {

    private StackDataRecovery() {}

    /** Appends {@code record} as one line to {@code runicskills/recovered-stacks.snbt} in the game directory. */
    public static void preserveInvalid(CompoundTag record) {
        Path file = FMLPaths.GAMEDIR.get().resolve("runicskills/recovered-stacks.snbt");
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, record + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            RunicSkills.getLOGGER().warn("Preserved a refused stack record in {}", file);
        } catch (IOException e) {
            RunicSkills.getLOGGER().error("Could not preserve a refused stack record in {}: {}", file, record, e);
        }
    }
}
