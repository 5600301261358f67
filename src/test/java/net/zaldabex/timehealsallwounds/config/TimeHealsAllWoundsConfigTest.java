package net.zaldabex.timehealsallwounds.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class TimeHealsAllWoundsConfigTest {
    private static final Path CONFIG_FILE = Path.of("config", "timehealsallwounds.json");

    @Test
    void loadCreatesAMissingFileAndRaisesAValueUnder200() throws Exception {
        Files.deleteIfExists(CONFIG_FILE);
        TimeHealsAllWoundsConfig.TICKS_PER_HEAL = 200;
        TimeHealsAllWoundsConfig.load();
        assertTrue(Files.readString(CONFIG_FILE).contains("\"ticksPerHeal\": 200"));
        Files.writeString(CONFIG_FILE, "{\"ticksPerHeal\": 50}");
        TimeHealsAllWoundsConfig.load();
        assertEquals(200, TimeHealsAllWoundsConfig.TICKS_PER_HEAL);
    }

    @Test
    void loadRewritesAnEmptyFileWithTheValueInMemory() throws Exception {
        Files.createDirectories(CONFIG_FILE.getParent());
        Files.writeString(CONFIG_FILE, "");
        TimeHealsAllWoundsConfig.TICKS_PER_HEAL = 300;
        TimeHealsAllWoundsConfig.load();
        assertTrue(Files.readString(CONFIG_FILE).contains("\"ticksPerHeal\": 300"));
    }
}
