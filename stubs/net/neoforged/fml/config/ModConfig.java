// Stand-in for NeoForge's ModConfig: the config type a mod registers.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        COMMON
    }
}
