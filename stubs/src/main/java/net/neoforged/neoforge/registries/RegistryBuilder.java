// Stand-in for NeoForge's RegistryBuilder: the options of a new registry (none are used here).
package net.neoforged.neoforge.registries;

public class RegistryBuilder<T> {}
