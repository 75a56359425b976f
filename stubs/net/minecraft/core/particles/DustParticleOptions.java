// Заглушка Minecraft 1.20.1
package net.minecraft.core.particles;

public class DustParticleOptions implements ParticleOptions {
    public static final DustParticleOptions f_123656_ = new DustParticleOptions(); // REDSTONE
}
