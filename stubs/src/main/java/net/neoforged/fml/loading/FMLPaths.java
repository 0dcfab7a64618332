// Stand-in for FML's FMLPaths.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""),
    CONFIGDIR("config");
    private static Path gameDir = Path.of("run");
    private final String relative;
    FMLPaths(String relative) { this.relative = relative; }
    public Path get() { return gameDir.resolve(relative).toAbsolutePath(); }

    /** Host side: where the game runs. */
    public static void setGameDir(Path dir) { gameDir = dir; }
}
