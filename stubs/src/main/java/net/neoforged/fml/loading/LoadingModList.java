// Stand-in for FML's LoadingModList.
package net.neoforged.fml.loading;

import java.util.Map;
import net.neoforged.fml.loading.moddiscovery.ModFileInfo;

public class LoadingModList {
    /**
     * Null until set runs; FML fills it during loading.
     */
    private static LoadingModList instance;
    private final Map<String, ModFileInfo> files;
    private LoadingModList(Map<String, ModFileInfo> files) { this.files = Map.copyOf(files); }
    public static LoadingModList get() { return instance; }

    /** Host side: replaces the list. */
    public static void set(Map<String, ModFileInfo> filesByModId) {
        instance = new LoadingModList(filesByModId);
    }

    public ModFileInfo getModFileById(String modId) { return files.get(modId); }
}
