// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
    private final String name;
    private GameType gameMode = GameType.SURVIVAL;

    protected Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    /**
     * Only defers to the base, unlike Minecraft's Player, which also adds food exhaustion.
     */
    @Override protected void actuallyHurt(DamageSource source, float amount) { super.actuallyHurt(source, amount); }
    public String getScoreboardName() { return name; }
    public void setGameMode(GameType gameMode) { this.gameMode = gameMode; }
    public boolean isCreative() { return gameMode == GameType.CREATIVE; }
}
