// Заглушка Minecraft 1.20.1 (27 ячеек)
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class ChestBlockEntity extends BlockEntity {
    private final ItemStack[] items = new ItemStack[27];
    public Component customName;

    public ChestBlockEntity() { Arrays.fill(items, new ItemStack(null, 0)); }
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
    public ItemStack m_8020_(int slot) { return items[slot]; }
    public int m_6643_() { return items.length; }
    /**
     * Minecraft has no such method; it lists the non-empty stacks in slot order.
     */
    public List<ItemStack> items() { return Arrays.stream(items).filter(s -> !s.m_41619_()).toList(); }
    public void m_58638_(Component name) { customName = name; }
}
