// Заглушка Minecraft 1.20.1
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50087_ = new Block(); // CHEST
    public static final Block f_50016_ = new Block(); // AIR
}
