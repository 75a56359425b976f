// Заглушка Minecraft 1.20.1: ResourceLocation
package net.minecraft.resources;

public record ResourceLocation(String id) {
    // Без двоеточия - пространство имен minecraft
    public static ResourceLocation m_135820_(String id) { return new ResourceLocation(id.contains(":") ? id : "minecraft:" + id); }
    public String toString() { return id; }
}
