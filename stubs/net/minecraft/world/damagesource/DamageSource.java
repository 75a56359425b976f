// Заглушка Minecraft 1.20.1
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity killer) {
    public Entity m_7639_() { return killer; }
}
