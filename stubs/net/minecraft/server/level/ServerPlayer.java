// Заглушка Minecraft 1.20.1
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final List<String> messages = new CopyOnWriteArrayList<>();
    public GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(MinecraftServer server, String name) {
        super(server.m_129783_(), name);
        f_8924_ = server;
        // Derived from the name alone rather than from a GameProfile, so the new instance made on
        // respawn keeps the same UUID.
        uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public void m_213846_(Component message) {
        messages.add(message.getString());
        System.out.println("[" + name + "] " + message.getString());
    }

    public boolean m_143403_(GameType mode) {
        boolean changed = gameMode != mode;
        gameMode = mode;
        return changed;
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        m_7678_(x, y, z, yRot, xRot);
    }

    public ServerLevel m_284548_() { return (ServerLevel) level; }
}
