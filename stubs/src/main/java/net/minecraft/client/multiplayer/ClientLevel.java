// Stand-in for Minecraft's ClientLevel: particles are not rendered; each one added is kept.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public record Particle(ParticleOptions type, double x, double y, double z) {}
    public final List<Particle> particles = new ArrayList<>();
    public ClientLevel() { super(true); }

    public void addParticle(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(type, x, y, z));
    }
}
