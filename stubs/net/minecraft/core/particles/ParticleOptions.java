// Заглушка Minecraft 1.20.1: ParticleOptions
package net.minecraft.core.particles;

public interface ParticleOptions {
}
