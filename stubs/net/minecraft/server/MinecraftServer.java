// Заглушка Minecraft 1.20.1
package net.minecraft.server;

import java.util.HashSet;
import java.util.Set;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final Set<String> ops = new HashSet<>();
    public volatile boolean stopped;
    private final ServerLevel overworld = new ServerLevel();
    private final PlayerList playerList = new PlayerList();

    public ServerLevel m_129783_() { return overworld; }
    public PlayerList m_6846_() { return playerList; }

    // "Поток сервера": команды и задачи выполняются под одним замком
    public synchronized void execute(Runnable task) { if (!stopped) task.run(); }

    /**
     * waitForShutdown is ignored, and ServerStoppedEvent is posted at once inside this call,
     * whereas Minecraft stops later on its server thread.
     */
    public synchronized void m_7570_(boolean waitForShutdown) {
        if (stopped) return;
        stopped = true;
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(this));
        ServerLifecycleHooks.currentServer = null;
    }
}
