package com.selradex.runicskills.config.storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.selradex.runicskills.RunicSkills;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import net.neoforged.fml.loading.FMLPaths;

/**
 * A config kept as a Gson JSON file in the config directory. {@link #instance()} starts at the
 * defaults; {@link #load()} reads the file, writing the defaults when there is none.
 */
public class ConfigHolder<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final String fileName;
    private final Class<T> type;
    private final Supplier<T> defaults;
    private volatile T instance;

    public ConfigHolder(String fileName, Class<T> type, Supplier<T> defaults) {
        this.fileName = fileName;
        this.type = type;
        this.defaults = defaults;
        this.instance = defaults.get();
    }

    public T instance() {
        return instance;
    }

    public Path path() {
        return FMLPaths.CONFIGDIR.get().resolve(fileName);
    }

    /** Reads the file; a missing file is written with the defaults, a broken one keeps them and is logged. */
    public void load() {
        Path path = path();
        try {
            if (Files.notExists(path)) {
                instance = defaults.get();
                Files.createDirectories(path.getParent());
                Files.writeString(path, GSON.toJson(instance), StandardCharsets.UTF_8);
                return;
            }
            apply(Files.readString(path, StandardCharsets.UTF_8));
        } catch (IOException | JsonParseException failure) {
            RunicSkills.getLOGGER().error("Config {} could not be read; using the defaults", path, failure);
            instance = defaults.get();
        }
    }

    /** Takes a JSON form of the config, such as the server's; an empty one gives the defaults. */
    public void apply(String json) {
        T parsed = GSON.fromJson(json, type);
        instance = parsed == null ? defaults.get() : parsed;
    }
}
