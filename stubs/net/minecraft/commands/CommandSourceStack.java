// Заглушка Minecraft 1.20.1
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player; // null - консоль

    public CommandSourceStack(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    // Консоль - уровень 4, игрок - 4 с OP, иначе 0
    public boolean m_6761_(int level) { return (player == null || server.ops.contains(player.name) ? 4 : 0) >= level; }

    public void m_288197_(Supplier<Component> message, boolean notifyAdmins) {
        // notifyAdmins is ignored, so operators never get the copy Minecraft would send them.
        m_81352_(message.get());
    }

    public void m_81352_(Component message) {
        if (player != null) player.m_213846_(message);
        else System.out.println(message.getString());
    }

    public MinecraftServer m_81377_() { return server; }
    public ServerPlayer m_230896_() { return player; }
}
