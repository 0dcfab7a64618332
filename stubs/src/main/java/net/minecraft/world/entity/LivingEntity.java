// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health = 20.0F;
    private ItemStack mainHand = ItemStack.EMPTY;
    protected Stack<DamageContainer> damageContainers = new Stack<>();
    protected LivingEntity(Level level) { super(level); }
    public float getHealth() { return health; }
    /**
     * Stores the value as given, unlike Minecraft, which clamps health to between zero and the
     * maximum health.
     */
    public void setHealth(float health) { this.health = health; }

    public void heal(float amount) {
        if (health > 0.0F) { setHealth(health + amount); }
    }

    /**
     * Subtracts the damage straight, without Minecraft's armor, enchantment or absorption
     * reductions.
     */
    protected void actuallyHurt(DamageSource source, float amount) {
        damageContainers.push(new DamageContainer(source, amount));
        setHealth(health - damageContainers.peek().getNewDamage());
        damageContainers.pop();
    }

    public ItemStack getMainHandItem() { return mainHand; }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) { mainHand = stack; }
    }

    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }

    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old != null && (effect.getAmplifier() < old.getAmplifier()
                || effect.getAmplifier() == old.getAmplifier() && effect.getDuration() <= old.getDuration())) {
            return false;
        }
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }
}
