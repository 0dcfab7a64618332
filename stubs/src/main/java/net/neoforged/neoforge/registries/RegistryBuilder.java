// Stand-in for NeoForge's RegistryBuilder.
package net.neoforged.neoforge.registries;

public class RegistryBuilder<T> {}
