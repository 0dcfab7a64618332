// Stand-in for FML's FMLEnvironment: the side this host runs as, a client by default.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
    private FMLEnvironment() {}
}
