// Заглушка Minecraft 1.20.1
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123777_ = new SimpleParticleType(); // CAMPFIRE_COSY_SMOKE
    public static final SimpleParticleType f_123810_ = new SimpleParticleType(); // END_ROD
}
