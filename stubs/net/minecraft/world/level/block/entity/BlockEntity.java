// Заглушка Minecraft 1.20.1: BlockEntity
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
