/*
 * Exercises the JSON config loader through its file in the working directory, going from a missing
 * file to a stored too-small value to an empty file.
 */
package net.zaldabex.timehealsallwounds.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class TimeHealsAllWoundsConfigTest {
    @Test
    void loadCreatesAMissingFileRaisesAValueUnder200AndRewritesAnEmptyFile() throws Exception {
        Path file = Path.of("config", "timehealsallwounds.json");
        Files.deleteIfExists(file);
        TimeHealsAllWoundsConfig.load();
        assertTrue(Files.readString(file).contains("\"ticksPerHeal\": 200"));
        Files.writeString(file, "{\"ticksPerHeal\": 50}");
        TimeHealsAllWoundsConfig.load();
        assertEquals(200, TimeHealsAllWoundsConfig.TICKS_PER_HEAL);
        Files.writeString(file, "");
        // Set after the file is emptied, so the assertion shows that load keeps the in-memory
        // value, not the default, when the file holds nothing.
        TimeHealsAllWoundsConfig.TICKS_PER_HEAL = 300;
        TimeHealsAllWoundsConfig.load();
        assertTrue(Files.readString(file).contains("\"ticksPerHeal\": 300"));
    }
}
