/*
 * Builds the config spec with the two healing intervals in a static block, so SPEC and both values
 * exist as soon as the class loads.
 */
package net.zaldabex.timehealsallwounds;

import net.neoforged.neoforge.common.ModConfigSpec;

@SuppressWarnings("removal")
public class Config {
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.IntValue TICKS_PER_HEAL;
    public static final ModConfigSpec.IntValue TICKS_PER_HEAL_CROUCH;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.comment("Ticks between health regeneration when conditions are met (default 200 = 10 seconds)");
        // Minimum equals the default, so a configured value below 200 is out of range and cannot
        // shorten the interval.
        TICKS_PER_HEAL = builder.defineInRange("ticks_per_heal", 200, 200, Integer.MAX_VALUE);

        builder.comment("Ticks between health regeneration when crouching and standing completely still (default 140 = 7 seconds)");
        // Same rule: the crouch interval cannot go below 140.
        TICKS_PER_HEAL_CROUCH = builder.defineInRange("ticks_per_heal_crouch", 140, 140, Integer.MAX_VALUE);

        SPEC = builder.build();
    }
}
