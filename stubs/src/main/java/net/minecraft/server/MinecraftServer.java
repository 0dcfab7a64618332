// Stand-in for Minecraft's MinecraftServer: a server and its directory.
package net.minecraft.server;

import java.nio.file.Path;

public class MinecraftServer {
    private final Path dir;

    public MinecraftServer(Path dir) {
        this.dir = dir;
    }

    public Path getServerDirectory() {
        return dir;
    }
}
