// Заглушка Minecraft 1.20.1
package net.minecraft.network.chat;

public record MutableComponent(String text) implements Component {
    public String getString() { return text; }
}
