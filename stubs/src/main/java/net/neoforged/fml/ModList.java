// Stand-in for FML's ModList.
package net.neoforged.fml;

import java.util.*;

public class ModList {
    /**
     * The list is empty until set replaces it, whereas in FML the loader fills the list.
     */
    private static ModList instance = new ModList(Map.of());
    private final Map<String, ModContainer> containers;
    private ModList(Map<String, ModContainer> containers) { this.containers = new LinkedHashMap<>(containers); }
    public static ModList get() { return instance; }

    /** Host side: replaces the installed mods. */
    public static void set(Map<String, ModContainer> containersById) { instance = new ModList(containersById); }
    public java.util.List<String> ids() { return java.util.List.copyOf(containers.keySet()); }
    public boolean isLoaded(String modId) { return containers.containsKey(modId); }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(containers.get(modId));
    }
}
