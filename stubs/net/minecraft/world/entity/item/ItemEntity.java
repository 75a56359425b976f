// Заглушка Minecraft 1.20.1
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;
    public int pickUpDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level, "item");
        this.item = item;
        m_7678_(x, y, z, 0, 0);
    }

    public void m_32010_(int delay) { pickUpDelay = delay; }
    public ItemStack m_32055_() { return item; }
}
