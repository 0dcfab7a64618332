package com.selradex.runicskills.integration.simplyswords;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** The wear context of the hit in progress on this thread, as nested scopes. */
public final class SwordsWear {

    private static final ThreadLocal<Scope> CURRENT = new ThreadLocal<>();

    private SwordsWear() {}

    /** Opens the context of one hit ({@code target} is null when mining); close it when the hit ends. */
    public static Scope spend(ItemStack stack, LivingEntity user, Entity target, boolean mining) {
        Scope scope = new Scope(stack, user, target, mining, CURRENT.get());
        CURRENT.set(scope);
        return scope;
    }

    /** The innermost open scope, or null. */
    public static Scope current() {
        return CURRENT.get();
    }

    /** One hit's wear context; closing it restores the enclosing one. */
    public static final class Scope implements AutoCloseable {
        private final ItemStack stack;
        private final LivingEntity user;
        private final Entity target;
        private final boolean mining;
        private final Scope previous;

        private Scope(ItemStack stack, LivingEntity user, Entity target, boolean mining, Scope previous) {
            this.stack = stack;
            this.user = user;
            this.target = target;
            this.mining = mining;
            this.previous = previous;
        }

        @Override
        public void close() {
            CURRENT.set(previous);
        }
    }
}
