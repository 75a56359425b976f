// Заглушка Minecraft 1.20.1
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_42580_ = register("cooked_beef");
    public static final Item f_42407_ = register("leather_helmet");
    public static final Item f_42408_ = register("leather_chestplate");
    public static final Item f_42462_ = register("leather_leggings");
    public static final Item f_42463_ = register("leather_boots");

    private static Item register(String name) {
        Item item = new Item();
        ForgeRegistries.ITEMS.register("minecraft:" + name, item);
        return item;
    }
}
