// Заглушка Minecraft 1.20.1: запуск выделенного сервера с Forge и консоль оператора
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Objects;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Main {
    private static boolean modLoaded;

    public static void main(String[] args) throws IOException {
        // Unlike the game's launcher, the only argument is a game folder, and no real server
        // starts; the console loop drives everything.
        MinecraftServer server = start(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!server.stopped && (line = console.readLine()) != null) handle(server, line);
        System.exit(0);
    }

    // Сервер с папкой gameDir; мод загружается один раз на JVM, как у Forge
    public static MinecraftServer start(Path gameDir) {
        FMLPaths.gameDir = gameDir.toAbsolutePath();
        MinecraftServer server = new MinecraftServer();
        ServerLifecycleHooks.currentServer = server;
        if (!modLoaded) {
            modLoaded = true;
            Objects.requireNonNull(Items.f_42580_); // ванильные предметы - в реестр
            for (String id : "dog_tag diamond_hammer m_1911 crowbar monitor creative_ammo_box creative_charging_station medical_kit ru_helmet_6b47 ru_chest_6b43".split(" "))
                ForgeRegistries.ITEMS.register("superbwarfare:" + id, new Item());
            ForgeRegistries.ITEMS.register("mob_loot_bags:rarelootbag", new Item());
            ForgeRegistries.ITEMS.register("mob_loot_bags:epiclootbag", new Item());
            ForgeRegistries.ENTITY_TYPES.register("mutantmonsters:mutant_zombie", new EntityType<Mob>("mutantmonsters:mutant_zombie"));
            try {
                // Mod classes are loaded by fixed names through reflection rather than found by
                // Forge's scan of mod files; a missing class stops startup.
                for (String name : new String[] {"com.example.simpletarkov.SimpleTarkov", "com.example.simpletarkov.TarkovEvents"}) {
                    Class<?> type = Class.forName(name);
                    if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
                    if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(type);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return server;
    }

    // Одна строка консоли, в потоке сервера
    public static void handle(MinecraftServer server, String line) {
        String[] w = line.trim().split(" +");
        // Lines run under a lock on the server object rather than on a dedicated server thread as
        // in the game.
        synchronized (server) {
            try {
                switch (w[0]) {
                    case "join" -> {
                        ServerPlayer player = new ServerPlayer(server, w[1]);
                        player.m_7678_(0.5, 64, 0.5, 0, 0);
                        server.m_6846_().m_11314_().add(player);
                        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
                    }
                    case "op" -> server.ops.add(w[1]);
                    case "tp" -> player(server, w[1]).m_8999_(server.m_129783_(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), 0, 0);
                    case "drop" -> player(server, w[1]).m_36176_(new ItemStack(Objects.requireNonNull(ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(w[2])), "Unknown item"), w.length > 3 ? Integer.parseInt(w[3]) : 1), false);
                    case "kill" -> {
                        ServerPlayer player = player(server, w[1]);
                        player.m_21153_(0);
                        // The death event is posted by hand, with no drops, death message or other
                        // game death handling; a third word names the killer.
                        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player, new DamageSource(w.length > 2 ? player(server, w[2]) : null)));
                    }
                    case "respawn" -> {
                        ServerPlayer player = player(server, w[1]);
                        if (player.m_21224_()) server.m_6846_().m_11236_(player, false);
                    }
                    case "info" -> System.out.println(w.length > 1 ? info(player(server, w[1])) : info(server.m_129783_()));
                    case "stop" -> server.m_7570_(false);
                    default -> {
                        // "NAME: команда" - игрок пишет /команда в чат, иначе команда консоли
                        boolean chat = w[0].endsWith(":");
                        CommandSourceStack source = new CommandSourceStack(server, chat ? player(server, w[0].replace(":", "")) : null);
                        try {
                            server.dispatcher.execute(line.trim().substring(chat ? w[0].length() : 0).trim().replaceFirst("^/", ""), source);
                        } catch (CommandSyntaxException e) {
                            source.m_81352_(Component.m_237113_(e.getMessage()));
                        }
                    }
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e.getMessage());
            }
        }
    }

    private static ServerPlayer player(MinecraftServer server, String name) {
        return Objects.requireNonNull(server.m_6846_().m_11255_(name), "No player was found: " + name);
    }

    private static String info(ServerPlayer p) {
        return p.name + ": " + p.m_20183_() + ", " + p.gameMode + ", health " + p.health + ", food " + p.m_36324_().foodLevel
                + ", effects " + p.effects.keySet() + ", armour " + p.armor.values() + ", inventory " + p.m_150109_().items;
    }

    private static String info(ServerLevel level) {
        String out = "border: centre " + level.m_6857_().centerX + " " + level.m_6857_().centerZ + ", size " + level.m_6857_().size;
        for (var chest : level.blockEntities.entrySet()) out += "\nchest " + chest.getKey() + ": " + ((ChestBlockEntity) chest.getValue()).items();
        for (Entity e : level.m_8583_()) out += (e instanceof ItemEntity item ? "\nitem " + item.m_32055_() : "\nmob " + e.name) + " at " + e.m_20183_();
        return out;
    }
}
