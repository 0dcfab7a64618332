// Stand-in for Minecraft's Language: the client's translations, read from each mod's lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class Language {
    private static Language instance = new Language(Map.of());
    private final Map<String, String> entries;
    private Language(Map<String, String> entries) { this.entries = entries; }
    public static Language getInstance() { return instance; }

    /** Host side: loads assets/<namespace>/lang/<code>.json of every namespace given. */
    public static void load(String code, Iterable<String> namespaces) {
        // Reads only class-path files, where Minecraft merges resource packs; a later namespace
        // overwrites an earlier one's equal keys.
        Map<String, String> entries = new HashMap<>();
        for (String namespace : namespaces) {
            String path = "/assets/" + namespace + "/lang/" + code + ".json";
            try (InputStream in = Language.class.getResourceAsStream(path)) {
                if (in != null) {
                    JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                            .entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
                }
            } catch (IOException failure) { throw new UncheckedIOException(failure); }
        }
        instance = new Language(entries);
    }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
