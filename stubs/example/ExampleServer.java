// Example that stands in for the NeoForge loader and the game: it loads the mod, then plays one
// player from the commands (listed in README.md) read on standard input, printing its health.
package example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.zaldabex.timehealsallwounds.TimeHealsAllWounds;

public class ExampleServer {
    public static void main(String[] args) throws IOException {
        ModLoadingContext.get().setActiveContainer(new ModContainer());
        new TimeHealsAllWounds();
        System.out.println("Loaded " + TimeHealsAllWounds.class.getAnnotation(Mod.class).value());

        Level level = new Level(false);
        Player player = new Player(level);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String[] words = line.trim().split("\\s+");
            switch (words[0]) {
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        level.tickTime();
                        // Each tick here only advances game time and posts PlayerTickEvent.Pre for
                        // the one player. The game also ticks the player itself, including vanilla
                        // food regeneration, and posts PlayerTickEvent.Post.
                        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
                    }
                }
                case "food" -> player.getFoodData().setFoodLevel(Integer.parseInt(words[1]));
                case "damage" -> {
                    String cause = words.length > 3 ? words[3] : "";
                    LivingEntity entity = cause.equals("player") ? new Player(level) : cause.equals("mob") ? new LivingEntity(level) : null;
                    player.hurt(new DamageSource(words[1], entity), Float.parseFloat(words[2]));
                }
                case "crouch" -> player.setShiftKeyDown(true);
                case "stand" -> player.setShiftKeyDown(false);
                case "move" -> player.setPos(new Vec3(player.position().x + 1, 64, 0));
                case "jump" -> player.setOnGround(false);
                case "land" -> player.setOnGround(true);
                case "heal" -> player.heal(Float.parseFloat(words[1]));
                default -> {
                    System.out.println("Unknown command: " + line);
                    continue;
                }
            }
            System.out.printf("tick %d: health %.1f of %.1f%n", level.getGameTime(), player.getHealth(), player.getMaxHealth());
        }
    }
}
