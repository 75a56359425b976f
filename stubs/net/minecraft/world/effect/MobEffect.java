// Заглушка Minecraft 1.20.1: MobEffect
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
