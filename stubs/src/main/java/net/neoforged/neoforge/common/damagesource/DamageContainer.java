// Stand-in for NeoForge's DamageContainer.
package net.neoforged.neoforge.common.damagesource;

import net.minecraft.world.damagesource.DamageSource;

public class DamageContainer {
    private float newDamage;
    /**
     * The source is dropped here; NeoForge keeps it for getSource.
     */
    public DamageContainer(DamageSource source, float originalDamage) { this.newDamage = originalDamage; }
    public float getNewDamage() { return newDamage; }
    public void setNewDamage(float damage) { this.newDamage = damage; }
}
