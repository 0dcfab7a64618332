// Stand-in for FML's ModInfo.
package net.neoforged.fml.loading.moddiscovery;

import net.neoforged.neoforgespi.language.IModInfo;
import org.apache.maven.artifact.versioning.*;

public class ModInfo implements IModInfo {
    private final String modId;
    private final ArtifactVersion version;

    public ModInfo(String modId, String version) {
        this.modId = modId;
        this.version = new DefaultArtifactVersion(version);
    }

    @Override public String getModId() { return modId; }
    @Override public ArtifactVersion getVersion() { return version; }
}
