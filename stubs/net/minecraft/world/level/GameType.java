// Заглушка Minecraft 1.20.1: GameType
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, SPECTATOR
}
