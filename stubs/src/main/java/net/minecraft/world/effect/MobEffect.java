// Stand-in for Minecraft's MobEffect: an effect kind.
package net.minecraft.world.effect;

public class MobEffect {}
