// Заглушка Minecraft 1.20.1
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    public double centerX, centerZ, size = 60000000;

    public void m_61949_(double x, double z) {
        centerX = x;
        centerZ = z;
    }

    public void m_61917_(double size) { this.size = size; }
    public double m_61959_() { return size; }

    public boolean m_61937_(BlockPos pos) { return Math.abs(pos.x() + 0.5 - centerX) < size / 2 && Math.abs(pos.z() + 0.5 - centerZ) < size / 2; }
}
