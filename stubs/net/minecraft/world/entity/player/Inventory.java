// Заглушка Minecraft 1.20.1 (36 ячеек, по стаку в ячейке)
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new CopyOnWriteArrayList<>();

    public boolean m_36054_(ItemStack stack) { return items.size() < 36 && items.add(stack); }
    public void m_6211_() { items.clear(); }
}
