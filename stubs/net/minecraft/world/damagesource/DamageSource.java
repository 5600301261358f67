// Stand-in for Minecraft's DamageSource: a damage type and the entity that caused it, if any.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    private final String type;
    private final LivingEntity entity;

    public DamageSource(String type, LivingEntity entity) {
        this.type = type;
        this.entity = entity;
    }

    public boolean is(String type) {
        return this.type.equals(type);
    }

    public LivingEntity getEntity() {
        return entity;
    }
}
