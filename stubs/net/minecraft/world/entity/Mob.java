// Заглушка Minecraft 1.20.1
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(Level level, String name) { super(level, name); }
}
