// Заглушка Minecraft 1.20.1
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Entity {
    public Level level;
    public UUID uuid = UUID.randomUUID();
    public final String name;
    public Component customName;
    private double x, y, z;
    private float yRot, xRot;

    public Entity(Level level, String name) {
        this.level = level;
        this.name = name;
    }

    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Component m_7770_() { return customName; }
    /**
     * Removes the entity from the level's list at once; Minecraft only marks it removed.
     */
    public void m_146870_() { level.entities.remove(this); }
    /**
     * Ignores customName, whereas Minecraft's getName prefers a custom name.
     */
    public Component m_7755_() { return Component.m_237113_(name); }
}
