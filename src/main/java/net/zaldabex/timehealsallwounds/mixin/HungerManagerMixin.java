/*
 * Mixin into class_1702 that wraps its update method for a class_3222 player. Debug logs at the
 * start and end of update record the food level and health. The heal call inside update is
 * redirected so that it only goes ahead when the food level is 14 or lower. The three handlers
 * share no state; each one reads the player's values afresh.
 */
package net.zaldabex.timehealsallwounds.mixin;

import net.zaldabex.timehealsallwounds.TimeHealsAllWounds;
import net.minecraft.class_1702;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1702.class)
public class HungerManagerMixin {

    @Inject(method = "update", at = @At("HEAD"))
    private void beforeUpdate(class_3222 player, CallbackInfo ci) {
        TimeHealsAllWounds.LOGGER.debug("Start HungerManager.update - Hunger: {}, Health: {}",
                player.method_7344().method_7586(), player.method_6032());
    }

    /**
     * Replaces each heal call inside update. Not making the call is how healing is blocked, so
     * health stays unchanged for that call.
     */
    @Redirect(method = "update", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/server/network/ServerPlayerEntity;heal(F)V"))
    private void redirectHeal(class_3222 player, float amount) {
        int hunger = player.method_7344().method_7586();
        float healthBefore = player.method_6032();
        TimeHealsAllWounds.LOGGER.debug("HungerManager.update heal attempt - Hunger: {}, Health before: {}, Amount: {}",
                hunger, healthBefore, amount);
        // Example: a food level of 18 skips the heal and logs at info level, while a level of 14
        // or lower lets the heal through.
        if (hunger > 14) { // Food level above 14 blocks natural healing
            TimeHealsAllWounds.LOGGER.info("Blocked natural heal - Hunger: {}, Health remains: {}", hunger, healthBefore);
        } else {
            // Passes the original amount on unchanged, so allowed heals are the same size as
            // before the redirect.
            player.method_6025(amount);
            TimeHealsAllWounds.LOGGER.debug("Allowed natural heal - Hunger: {}, Health after: {}", hunger, player.method_6032());
        }
    }

    @Inject(method = "update", at = @At("TAIL"))
    private void afterUpdate(class_3222 player, CallbackInfo ci) {
        TimeHealsAllWounds.LOGGER.debug("End HungerManager.update - Hunger: {}, Health: {}",
                player.method_7344().method_7586(), player.method_6032());
    }
}
