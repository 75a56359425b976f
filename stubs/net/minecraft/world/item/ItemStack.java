// Заглушка Minecraft 1.20.1
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    private final Item item;
    /**
     * Final here; Minecraft stacks change their count in place.
     */
    public final int count;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = (Item) item;
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; }
    public ItemStack m_41777_() { return new ItemStack(item, count); }
    public Item m_41720_() { return item; }
    public String toString() { return count + " " + ForgeRegistries.ITEMS.getKey(item); }
}
