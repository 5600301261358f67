package net.zaldabex.timehealsallwounds;

/**
 * Configuration for time-based healing.
 */
public class TimeHealsAllWoundsConfig {
    /** Tick interval between healing applications (200 ticks = 10 seconds). */
    public static final int TICKS_PER_HEAL = 200;
}
