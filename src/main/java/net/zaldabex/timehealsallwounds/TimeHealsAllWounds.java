/*
 * Replaces natural regeneration for players with a timed heal of one health point on the server.
 * Each player tick updates per-player state in static maps keyed by UUID, and damage events record
 * the time of the last weapon hit; the tick handler reads both to decide whether to heal. A static
 * flag raised around the mod's own heal call lets the heal-event handler cancel every other
 * positive heal while hunger is above 14.
 */
package net.zaldabex.timehealsallwounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("timehealsallwounds")
public class TimeHealsAllWounds {

    public static final String MOD_ID = "timehealsallwounds";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Game time of each player's last weapon hit, written by the damage handler and read in the
     * tick handler.
     */
    private static final Map<UUID, Long> LAST_WEAPON_DAMAGE_TIME = new HashMap<>();
    private static final Map<UUID, Long> LAST_HEAL_TIME = new HashMap<>();
    /**
     * Game time when the current unbroken crouch-still stretch began; absent while the player is
     * not crouching still.
     */
    private static final Map<UUID, Long> CROUCH_STILL_START = new HashMap<>();
    private static final Map<UUID, Vec3> LAST_POSITIONS = new HashMap<>();
    /**
     * In game ticks: a player heals only once 400 ticks have passed since the last weapon hit.
     */
    private static final long WEAPON_DAMAGE_COOLDOWN = 400;
    // Flag to identify our own healing and bypass cancellation
    private static boolean isModHealing = false;

    @SuppressWarnings("removal")
    public TimeHealsAllWounds() {
        // Registers Config.SPEC as a common config under the given file name, then subscribes this
        // instance's event handlers.
        ModLoadingContext.get().getActiveContainer().registerConfig(ModConfig.Type.COMMON, Config.SPEC, "timehealsallwounds.toml");
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Pre event) {
        Player player = event.getEntity();
        // Only the server side tracks state and heals; client ticks do nothing.
        if (!player.level().isClientSide()) {
            UUID id = player.getUUID();
            long currentTime = player.level().getGameTime();
            Vec3 currentPos = player.position();
            
            // Check if player is moving
            boolean isStill = true;
            Vec3 lastPos = LAST_POSITIONS.get(id);
            // Only horizontal motion counts, so jumping or falling in place still counts as still.
            // On a player's first tick there is no earlier position, so they count as still. The
            // threshold is a squared distance, so 0.0001 means under 0.01 blocks moved this tick.
            if (lastPos != null) {
                double dx = currentPos.x - lastPos.x;
                double dz = currentPos.z - lastPos.z;
                isStill = (dx * dx + dz * dz) < 0.0001;
            }
            LAST_POSITIONS.put(id, currentPos);

            boolean isCrouchStill = player.isCrouching() && isStill && player.onGround();
            Long crouchStart = CROUCH_STILL_START.get(id);

            if (isCrouchStill) {
                // Keep the first tick of the stretch so its duration is measured from when it
                // began; any break removes it and the count restarts.
                if (crouchStart == null) {
                    CROUCH_STILL_START.put(id, currentTime);
                }
            } else {
                CROUCH_STILL_START.remove(id);
            }

            int hunger = player.getFoodData().getFoodLevel();
            Long lastDamageTime = LAST_WEAPON_DAMAGE_TIME.get(id);
            boolean canHealFromDamage = (lastDamageTime == null || (currentTime - lastDamageTime) >= WEAPON_DAMAGE_COOLDOWN);

            if (hunger > 14 && player.getHealth() < player.getMaxHealth() && canHealFromDamage) {
                Long lastHeal = LAST_HEAL_TIME.get(id);
                // With no earlier heal this is Long.MAX_VALUE, so the first eligible tick heals at
                // once.
                long timeSinceLastHeal = lastHeal == null ? Long.MAX_VALUE : (currentTime - lastHeal);
                int ticksCrouch = Config.TICKS_PER_HEAL_CROUCH.get();
                int ticksNormal = Config.TICKS_PER_HEAL.get();
                crouchStart = CROUCH_STILL_START.get(id);
                // Example with 140 ticks: crouching still from tick 1000 enables fast healing at
                // 1140; if the last heal was at 1050, the next one comes at 1190, 140 ticks after
                // that heal.
                boolean canFastHeal = crouchStart != null && (currentTime - crouchStart) >= ticksCrouch;

                if (canFastHeal && timeSinceLastHeal >= ticksCrouch) {
                    // Raise the flag so onLivingHeal lets this heal through; finally lowers it
                    // even if heal throws, so later heals from other sources are still checked.
                    isModHealing = true;
                    try {
                        player.heal(1.0F);
                    } finally {
                        isModHealing = false;
                    }
                    // Recorded only after a heal, so both intervals count from the last actual
                    // heal.
                    LAST_HEAL_TIME.put(id, currentTime);
                } else if (timeSinceLastHeal >= ticksNormal) {
                    isModHealing = true;
                    try {
                        player.heal(1.0F);
                    } finally {
                        isModHealing = false;
                    }
                    LAST_HEAL_TIME.put(id, currentTime);
                }
            }
        }
    }

    /**
     * Prevents vanilla Natural Regeneration while hunger > 14.
     * Allows this mod to heal by checking a static flag.
     */
    @SubscribeEvent
    public void onLivingHeal(LivingHealEvent event) {
        if (event.getEntity() instanceof Player player) {
            int hunger = player.getFoodData().getFoodLevel();

            // If hunger is high and healing isn't coming from this mod, cancel it.
            if (hunger > 14 && event.getAmount() > 0 && !isModHealing) {
                // There is no side check here, and any positive heal from a source other than this
                // mod's tick heal is cancelled, not only natural regeneration.
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public void onLivingDamage(LivingDamageEvent.Pre event) {
        if (event.getEntity() instanceof Player player) {
            if (!player.level().isClientSide()) {
                if (event.getSource() != null && isWeaponDamage(event.getSource())) {
                    // Recorded in the Pre phase, before the damage is applied, so the cooldown
                    // restarts on the hit itself.
                    LAST_WEAPON_DAMAGE_TIME.put(player.getUUID(), player.level().getGameTime());
                }
            }
        }
    }

    private boolean isWeaponDamage(DamageSource source) {
        if (source == null) return false;
        // Melee hits from players or mobs count as weapon damage. So do arrows credited to a
        // living entity, which includes players, and any damage whose source entity is a player.
        return source.is(DamageTypes.PLAYER_ATTACK) ||
               source.is(DamageTypes.MOB_ATTACK) ||
               (source.is(DamageTypes.ARROW) && (source.getEntity() instanceof Player || source.getEntity() instanceof LivingEntity)) ||
               (source.getEntity() != null && source.getEntity() instanceof Player);
    }
}
