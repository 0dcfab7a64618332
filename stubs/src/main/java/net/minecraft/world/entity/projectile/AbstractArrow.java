// Stand-in for Minecraft's AbstractArrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Entity {
    private byte pierceLevel;
    protected AbstractArrow(Level level) { super(level); }
    /**
     * The level is kept in a plain field, not in synced entity data as in Minecraft.
     */
    void setPierceLevel(byte pierceLevel) { this.pierceLevel = pierceLevel; }
}
