/*
 * Connects the mod to the server lifecycle: commands go to TarkovCommand, TarkovGame.load runs as
 * the server starts, and once the server has stopped the match is marked inactive and, if
 * IS_RESTARTING_FOR_MAP_RESET is set, the world folder is replaced by a copy of world_backup.
 */
package com.example.simpletarkov;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod("simpletarkov")
public class SimpleTarkov {
    public static final Logger LOGGER = LoggerFactory.getLogger("simpletarkov");
    public static boolean IS_RESTARTING_FOR_MAP_RESET = false;

    public SimpleTarkov() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        TarkovCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        TarkovGame.load(); // Центр зоны и спавн из конфига
    }

    @SubscribeEvent
    public void onServerStopped(ServerStoppedEvent event) {
        TarkovGame.isActive = false;
        if (!IS_RESTARTING_FOR_MAP_RESET) return;

        // Откат карты: world заменяется копией world_backup
        Path world = FMLPaths.GAMEDIR.get().resolve("world");
        Path backup = world.resolveSibling("world_backup");
        // Checked before anything is deleted, so a missing backup leaves the current world as it
        // is.
        if (!Files.isDirectory(backup)) {
            LOGGER.error("Нет папки world_backup, откат карты пропущен");
            return;
        }
        try {
            if (Files.exists(world)) {
                try (Stream<Path> files = Files.walk(world)) {
                    // Reverse order puts every child before its parent, so each folder is already
                    // empty when it is deleted; Files.delete fails on a non-empty folder.
                    for (Path p : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
                }
            }
            try (Stream<Path> files = Files.walk(backup)) {
                // The walk yields a folder before its contents, so Files.copy creates each folder
                // before the files inside it are copied; the backup root itself maps to world.
                for (Path p : files.toList()) Files.copy(p, world.resolve(backup.relativize(p).toString()));
            }
            LOGGER.info("Карта откачена из world_backup");
        } catch (IOException e) {
            LOGGER.error("Не удалось откатить карту", e);
        }
    }
}
