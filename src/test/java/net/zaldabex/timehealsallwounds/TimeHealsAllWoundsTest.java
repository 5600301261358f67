/*
 * Constructs the mod once against a deleted config file, then plays hurt players through ticks.
 * Each tick advances the stub Level's time and posts PlayerTickEvent.Pre on the shared NeoForge
 * bus, and the tests assert the health that the mod's listeners leave. All tests share that bus,
 * the static Config values and the config file, so a test that edits the file must restore the
 * defaults.
 */
package net.zaldabex.timehealsallwounds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TimeHealsAllWoundsTest {
    private static final Path CONFIG_FILE = Path.of("config", "timehealsallwounds.toml");

    @BeforeAll
    static void loadMod() throws Exception {
        // Deleted first so that building the mod writes a fresh file with defaults, which the
        // config test reads back.
        Files.deleteIfExists(CONFIG_FILE);
        ModLoadingContext.get().setActiveContainer(new ModContainer());
        new TimeHealsAllWounds();
    }

    // A server player with food 20, hurt by a fall down to 10 health.
    private static Player hurtPlayer(Level level) {
        Player player = new Player(level);
        player.hurt(new DamageSource("fall", null), 10.0F);
        return player;
    }

    /**
     * Calls accumulate on one player and level, so a test reads them as a timeline: on a fresh
     * level one tick covers game time 1, then 199 more cover 2 to 200.
     */
    private static float healthAfterTicks(Player player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            player.level().tickTime();
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
        }
        return player.getHealth();
    }

    @Test
    void configIsWrittenWithDefaultsAndUserValuesAreUsedInRange() throws Exception {
        String toml = Files.readString(CONFIG_FILE);
        assertTrue(toml.contains("ticks_per_heal = 200") && toml.contains("#Ticks between health regeneration when crouching"), toml);
        ModContainer container = ModLoadingContext.get().getActiveContainer();
        try {
            // A crouch value of 50 lies below its range and the stub spec clamps to the nearest
            // bound, so 140 is the range's minimum; that corrected value is saved back to the
            // file.
            Files.writeString(CONFIG_FILE, "ticks_per_heal = 300\nticks_per_heal_crouch = 50\n");
            container.registerConfig(ModConfig.Type.COMMON, Config.SPEC, "timehealsallwounds.toml");
            assertEquals(140, Config.TICKS_PER_HEAL_CROUCH.get());
            assertTrue(Files.readString(CONFIG_FILE).contains("ticks_per_heal_crouch = 140"));
            Player player = hurtPlayer(new Level(false));
            // With 300 ticks per heal the first heal still comes at game time 1 and the next at
            // 301, hence 11 and then 12.
            assertEquals(11.0F, healthAfterTicks(player, 300));
            assertEquals(12.0F, healthAfterTicks(player, 1));
        } finally {
            // With the file gone, registering again loads every default and rewrites the file, so
            // later tests run at 200 ticks per heal.
            Files.delete(CONFIG_FILE);
            container.registerConfig(ModConfig.Type.COMMON, Config.SPEC, "timehealsallwounds.toml");
        }
    }

    @Test
    void healsEveryTicksPerHealWithTheFirstHealAtOnce() {
        Player player = hurtPlayer(new Level(false));
        // Heals at game time 1 and again 200 ticks later at 201: 11, still 11 at time 200, then
        // 12.
        assertEquals(11.0F, healthAfterTicks(player, 1));
        assertEquals(11.0F, healthAfterTicks(player, 199));
        assertEquals(12.0F, healthAfterTicks(player, 1));
    }

    @Test
    void healsOnlyServerPlayersThatAreHurtWithHungerAbove14() {
        assertEquals(10.0F, healthAfterTicks(hurtPlayer(new Level(true)), 1));
        Player hungry = hurtPlayer(new Level(false));
        hungry.getFoodData().setFoodLevel(14);
        assertEquals(10.0F, healthAfterTicks(hungry, 1));
        hungry.getFoodData().setFoodLevel(15);
        assertEquals(11.0F, healthAfterTicks(hungry, 1));
        Player healthy = new Player(new Level(false));
        // A tick spent at full health starts no wait: the next hurt is healed on the very next
        // tick.
        healthAfterTicks(healthy, 1);
        healthy.hurt(new DamageSource("fall", null), 1.0F);
        assertEquals(20.0F, healthAfterTicks(healthy, 1));
    }

    @Test
    void crouchingStillHealsEveryTicksPerHealCrouchUntilThePlayerMoves() {
        Player player = hurtPlayer(new Level(false));
        player.setShiftKeyDown(true);
        // With the default crouch interval of 140, heals come at game time 1 and 141.
        assertEquals(11.0F, healthAfterTicks(player, 140));
        assertEquals(12.0F, healthAfterTicks(player, 1));
        // Moving ends the crouch rate even though shift stays down: time 281 is 140 ticks after
        // the last heal, short of the normal 200.
        player.setPos(new Vec3(1, 64, 0));
        assertEquals(12.0F, healthAfterTicks(player, 140));
    }

    @Test
    void onlyWeaponDamagePausesHealingFor400Ticks() {
        Player player = hurtPlayer(new Level(false));
        // A weapon hit at game time 0 blocks even the immediate heal until time 400.
        player.hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, new Player(player.level())), 1.0F);
        assertEquals(9.0F, healthAfterTicks(player, 399));
        assertEquals(10.0F, healthAfterTicks(player, 1));

        Level level = player.level();
        // Expected to pause: player and mob attacks even without an entity, an arrow with a living
        // shooter, and any type caused by a player.
        DamageSource[] weapons = {
            new DamageSource(DamageTypes.PLAYER_ATTACK, null),
            new DamageSource(DamageTypes.MOB_ATTACK, null),
            new DamageSource(DamageTypes.ARROW, new LivingEntity(level)),
            new DamageSource("magic", new Player(level)),
        };
        for (DamageSource weapon : weapons) {
            player = new Player(level);
            player.hurt(weapon, 10.0F);
            assertEquals(10.0F, healthAfterTicks(player, 1));
        }
        player = new Player(level);
        // An arrow with no shooter does not pause, so healing starts at once.
        player.hurt(new DamageSource(DamageTypes.ARROW, null), 10.0F);
        assertEquals(11.0F, healthAfterTicks(player, 1));
    }

    @Test
    void otherHealingIsCancelledForPlayersWithHungerAbove14() {
        Level level = new Level(false);
        Player player = hurtPlayer(level);
        player.getFoodData().setFoodLevel(15);
        // Above 14 food the mod cancels other heals; at 14, and for any non-player entity, they
        // apply.
        player.heal(4.0F);
        assertEquals(10.0F, player.getHealth());
        player.getFoodData().setFoodLevel(14);
        player.heal(4.0F);
        assertEquals(14.0F, player.getHealth());
        LivingEntity mob = new LivingEntity(level);
        mob.hurt(new DamageSource("fall", null), 10.0F);
        mob.heal(4.0F);
        assertEquals(14.0F, mob.getHealth());
    }
}
