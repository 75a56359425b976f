// Заглушка Minecraft 1.20.1 (плоский мир: камень до y = 63, выше воздух)
package net.minecraft.world.level;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;

public class Level {
    private static final BlockState STONE = new Block().m_49966_();
    public final List<Entity> entities = new CopyOnWriteArrayList<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new ConcurrentHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new ConcurrentHashMap<>();
    private final WorldBorder border = new WorldBorder();

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, pos.y() <= 63 ? STONE : Blocks.f_50016_.m_49966_()); }
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    // Сундук получает свой BlockEntity, замена блока его убирает
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored, so no neighbour or client updates follow, unlike Minecraft.
        blocks.put(pos, state);
        if (state.m_60713_(Blocks.f_50087_)) blockEntities.put(pos, new ChestBlockEntity());
        else blockEntities.remove(pos);
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    // Первый воздух над самым высоким блоком столбца
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        // The heightmap type argument is ignored, so every type gives the same column scan.
        int y = 320;
        while (y > -64 && m_8055_(new BlockPos(pos.x(), y - 1, pos.z())).m_60795_()) y--;
        return new BlockPos(pos.x(), y, pos.z());
    }

    public WorldBorder m_6857_() { return border; }
    public boolean m_5776_() { return false; }
}
