// Заглушка Minecraft 1.20.1
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, SPECTATOR
}
