// Заглушка Minecraft 1.20.1
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerPlayer m_11259_(UUID uuid) {
        for (ServerPlayer player : players) if (player.m_20148_().equals(uuid)) return player;
        return null;
    }

    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer player : players) if (player.name.equals(name)) return player;
        return null;
    }

    public List<ServerPlayer> m_11314_() { return players; }

    /**
     * Ignores keepEverything and copies nothing from the old player, unlike Minecraft, which
     * carries state over.
     */
    public ServerPlayer m_11236_(ServerPlayer player, boolean keepEverything) {
        ServerPlayer fresh = new ServerPlayer(player.f_8924_, player.name);
        players.remove(player);
        players.add(fresh);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh));
        return fresh;
    }
}
