// Stand-in for Minecraft's DamageTypes: the damage types the mod checks, by name.
package net.minecraft.world.damagesource;

public class DamageTypes {
    public static final String PLAYER_ATTACK = "player_attack";
    public static final String MOB_ATTACK = "mob_attack";
    public static final String ARROW = "arrow";
}
