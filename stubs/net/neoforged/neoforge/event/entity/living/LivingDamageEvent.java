// Stand-in for NeoForge's LivingDamageEvent: Pre is posted by LivingEntity.hurt before the health
// is lowered.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class LivingDamageEvent extends LivingEvent {
    private final DamageSource source;
    private final float amount;

    protected LivingDamageEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity);
        this.source = source;
        this.amount = amount;
    }

    public DamageSource getSource() {
        return source;
    }

    public float getAmount() {
        return amount;
    }

    /**
     * Cancellable in this stub, unlike NeoForge's LivingDamageEvent.Pre, which instead lets
     * listeners set a new damage.
     */
    public static class Pre extends LivingDamageEvent implements ICancellableEvent {
        public Pre(LivingEntity entity, DamageSource source, float amount) {
            super(entity, source, amount);
        }
    }
}
