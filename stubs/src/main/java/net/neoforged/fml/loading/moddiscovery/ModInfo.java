// Stand-in for FML's ModInfo.
package net.neoforged.fml.loading.moddiscovery;

import net.neoforged.neoforgespi.language.IModInfo;
import org.apache.maven.artifact.versioning.ArtifactVersion;

public record ModInfo(String getModId, ArtifactVersion getVersion) implements IModInfo {}
