// Заглушка Forge 47
package net.minecraftforge.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new Registry<>();
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Registry<>();

    private static class Registry<V> implements IForgeRegistry<V> {
        private final Map<ResourceLocation, V> values = new ConcurrentHashMap<>();

        /**
         * An unknown key gives null here; Forge's item registry gives its default, air, instead.
         */
        public V getValue(ResourceLocation key) { return values.get(key); }

        public ResourceLocation getKey(V value) {
            for (Map.Entry<ResourceLocation, V> entry : values.entrySet()) if (entry.getValue() == value) return entry.getKey();
            return null;
        }

        public void register(String key, V value) { values.put(ResourceLocation.m_135820_(key), value); }
    }
}
