// Заглушка Minecraft 1.20.1 (в заглушке все типы - мобы)
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Mob> f_20501_ = new EntityType<>("minecraft:zombie"); // ZOMBIE
    private final String id;

    public EntityType(String id) { this.id = id; }

    @SuppressWarnings("unchecked")
    public T m_20615_(Level level) { return (T) new Mob(level, id); }
}
