/*
 * Keeps the heal interval in a static field and syncs it with a pretty-printed JSON file under the
 * config directory. load reads the file into the private holder class, clamps the value to at
 * least 200 ticks, and writes the current value back out when the file is absent or unreadable.
 * save copies the field into a fresh holder and writes it, creating the parent directory first.
 */
package net.zaldabex.timehealsallwounds.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.zaldabex.timehealsallwounds.TimeHealsAllWounds;

public class TimeHealsAllWoundsConfig {
    private static final File CONFIG_FILE = new File("config/timehealsallwounds.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static int TICKS_PER_HEAL = 200; // Default 10 seconds

    public static void load() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                ConfigData data = GSON.fromJson(reader, ConfigData.class);
                // Clamps low values: a file value of 100 becomes 200, while 600 stays 600. An
                // empty file makes fromJson return null, so reading ticksPerHeal throws the
                // NullPointerException caught below.
                TICKS_PER_HEAL = Math.max(200, data.ticksPerHeal);
                TimeHealsAllWounds.LOGGER.info("Loaded config - Ticks Per Heal: {}", TICKS_PER_HEAL);
            } catch (IOException | NullPointerException | JsonParseException e) {
                TimeHealsAllWounds.LOGGER.warn("Failed to load config, using default: {}", TICKS_PER_HEAL);
                // Overwrites the unreadable file with the field's current value, which is still
                // the default unless an earlier load changed it.
                save(); // Save default if load fails
            }
        } else {
            save(); // Create default config
            TimeHealsAllWounds.LOGGER.info("Created default config - Ticks Per Heal: {}", TICKS_PER_HEAL);
        }
    }

    public static void save() {
        ConfigData data = new ConfigData();
        data.ticksPerHeal = TICKS_PER_HEAL;
        try {
            // Creates the directory so the first write can succeed. Its result is ignored, so a
            // failure shows up as the IOException from FileWriter.
            CONFIG_FILE.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException e) {
            TimeHealsAllWounds.LOGGER.error("Failed to save config", e);
        }
    }

    private static class ConfigData {
        int ticksPerHeal = 200;
    }
}
