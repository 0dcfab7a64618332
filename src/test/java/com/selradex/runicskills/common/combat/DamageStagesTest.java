/*
 * Exercises the three damage stages of the combat code on fresh players. hurt decides whether a
 * hit is refused after RunicHurtEvent listeners run, and damage chains RunicDamageEvent, the
 * attacker's weapon bonus and the target's guard. WeaponCombat.landed heals a lifestealing
 * attacker once a hit lands. Each hit travels as a Stack of DamageContainer whose top entry
 * carries the adjusted amount, so every assertion reads the result back through
 * peek().getNewDamage().
 */
package com.selradex.runicskills.common.combat;

import static com.selradex.runicskills.common.combat.DamageStages.*;
import static org.junit.jupiter.api.Assertions.*;

import com.selradex.runicskills.TestGame;
import com.selradex.runicskills.common.capability.SkillCapability;
import com.selradex.runicskills.integration.common.*;
import com.selradex.runicskills.network.ClientboundDispatch;
import com.selradex.runicskills.network.packet.client.GuardStateCP;
import java.util.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import org.junit.jupiter.api.Test;

class DamageStagesTest {
    /**
     * A source with no entity, for hits where no attacker weapon can be consulted.
     */
    static final DamageSource NONE = new DamageSource(null);

    /**
     * Wraps one container holding the starting amount, the shape hurt and damage take.
     */
    static Stack<DamageContainer> hit(float amount) {
        Stack<DamageContainer> hit = new Stack<>();
        hit.push(new DamageContainer(NONE, amount));
        return hit;
    }

    /**
     * Builds a server player whose main-hand item has custom data mapping the given key to 50. A
     * key such as WeaponCombat.BONUS_DAMAGE or LIFESTEAL gives the player that weapon stat, while
     * player("") is used as a player with no tested stat.
     */
    static ServerPlayer player(String key) {
        ServerPlayer player = new ServerPlayer(new Level(false), key);
        CompoundTag data = new CompoundTag();
        data.putInt(key, 50);
        ItemStack weapon = new ItemStack(new Item());
        weapon.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
        player.setItemSlot(EquipmentSlot.MAINHAND, weapon);
        return player;
    }

    @Test
    void hurtLowersOrRefusesTheHit() {
        // The listener subtracts 5 and then cancels anything still above 50.
        NeoForge.EVENT_BUS.addListener(RunicHurtEvent.class, e -> {
            e.setAmount(e.getAmount() - 5);
            e.setCanceled(e.getAmount() > 50);
        });
        ServerPlayer target = player("");
        // Each pair is a starting amount and the expected final damage, and hurt returns true
        // exactly when the final damage is 0. Traced: 8 becomes 3 and lands; 100 becomes 95 and is
        // cancelled; 5 becomes 0, 4 becomes -1 and NaN stays NaN. All of these but the first are
        // refused with the damage set to 0.
        for (float[] c : new float[][] {{8, 3}, {100, 0}, {5, 0}, {4, 0}, {Float.NaN, 0}}) {
            var hit = hit(c[0]);
            assertEquals(c[1] == 0, hurt(target, NONE, hit));
            assertEquals(c[1], hit.peek().getNewDamage());
        }
        var hit = hit(8);
        target.setInvulnerable(true);
        // An invulnerable target, an empty container stack and a player whose level is built with
        // true all make hurt return false. The shared hit keeps its 8, so the listener's minus 5
        // was never applied.
        assertFalse(hurt(target, NONE, hit) || hurt(player(""), NONE, new Stack<>())
                || hurt(new ServerPlayer(new Level(true), ""), NONE, hit));
        assertEquals(8, hit.peek().getNewDamage());
    }

    @Test
    void damageRunsTheEventThenTheWeaponThenGuard() throws Exception {
        TestGame.start();
        Object[] sent = {null};
        // Captures the last payload sent to the client, so the guard update can be checked below.
        ClientboundDispatch.install((payload, context) -> sent[0] = payload);
        NeoForge.EVENT_BUS.addListener(RunicDamageEvent.class, e -> e.setAmount(e.getAmount() * 2));
        ServerPlayer target = player("");
        target.getData(SkillCapability.SKILLS.get()).setGuard(5);
        var source = new DamageSource(player(WeaponCombat.BONUS_DAMAGE));
        var hit = hit(4);
        // Traced: the listener doubles 4 to 8, the weapon step brings it to 12 and a guard of 5
        // leaves 7, which is both returned and stored. The guard is used up, so GuardStateCP(0) is
        // sent and no incoming guard remains.
        assertEquals(7, damage(target, source, hit, 4, RunicGuard.incoming(target)));
        assertEquals(7, hit.peek().getNewDamage());
        assertEquals(new GuardStateCP(0), sent[0]);
        assertNull(RunicGuard.incoming(target));
        // The fourth argument is the amount to apply. -1 and NaN return 0 and zero the container,
        // while 0 returns 0 but leaves the container's 9 in place.
        for (float[] c : new float[][] {{-1, 0}, {Float.NaN, 0}, {0, 9}}) {
            assertEquals(0, damage(target, NONE, hit = hit(9), c[0], null));
            assertEquals(c[1], hit.peek().getNewDamage());
        }
    }

    @Test
    void lifestealHealsThePlayerAttackerOfALandedHit() {
        // thief's weapon carries lifesteal 50; plain's carries no stat.
        ServerPlayer thief = player(WeaponCombat.LIFESTEAL), plain = player("");
        for (ServerPlayer attacker : List.of(thief, plain)) {
            attacker.setHealth(10);
            var source = new DamageSource(attacker);
            // primaryDamage returns 6 unchanged for both. Across the landed calls for 4 and 0, the
            // thief gains 2 health, from 10 to 12, while plain stays at 10.
            assertEquals(6, WeaponCombat.primaryDamage(attacker, source, 6));
            WeaponCombat.landed(null, source, 4);
            WeaponCombat.landed(null, source, 0);
        }
        assertEquals(12, thief.getHealth());
        assertEquals(10, plain.getHealth());
    }
}
