/*
 * Runs the mod inside a server built by Main.start in a temporary game directory. Each test feeds
 * it console lines through Main.handle, then checks TarkovGame's static fields, the world border,
 * inventories, entities and chat messages. The match ticker runs in real time, so tests sleep 1500
 * ms to let one second of it pass. They change shared state inside synchronized (server), the lock
 * MinecraftServer.execute takes, so no tick interleaves with the change.
 */
package com.example.simpletarkov;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

// Сервер-заглушка с модом, управляемый строками консоли
class TarkovTest {
    /**
     * Captured when the test class loads, before any test moves them, so stop() can put back the
     * values TarkovGame started with.
     */
    static final BlockPos CENTER = TarkovGame.zoneCenter, SPAWN = TarkovGame.worldSpawn;
    /**
     * Expected inventory string after a spawn: one "count id" entry per stack in the order added,
     * as ItemStack.toString and the Inventory list print it.
     */
    static final String KIT = "[1 superbwarfare:diamond_hammer, 1 superbwarfare:m_1911, 1 superbwarfare:crowbar, 1 superbwarfare:monitor, 1 superbwarfare:creative_ammo_box,"
            + " 1 superbwarfare:creative_charging_station, 3 superbwarfare:medical_kit, 3 minecraft:cooked_beef, 1 mob_loot_bags:rarelootbag]";
    @TempDir Path dir;
    MinecraftServer server;
    ServerLevel level;

    @BeforeEach void start() {
        server = Main.start(dir);
        level = server.m_129783_();
    }

    @AfterEach void stop() throws Exception {
        TarkovGame.stopMatch();
        Thread.sleep(1500); // тикер матча замечает остановку
        server.m_7570_(false);
        // These fields are static and outlive the server, so a map reset flag or a moved center
        // would otherwise carry into the next test.
        SimpleTarkov.IS_RESTARTING_FOR_MAP_RESET = false;
        TarkovGame.zoneCenter = CENTER;
        TarkovGame.worldSpawn = SPAWN;
    }

    /**
     * Lines run in order through Main.handle; the tests rely on a line such as "A: tarkov
     * setcenter" running as player A and a bare line running as the console.
     */
    void run(String... lines) { for (String line : lines) Main.handle(server, line); }
    ServerPlayer player(String name) { return server.m_6846_().m_11255_(name); }
    String inventory(String name) { return player(name).m_150109_().items.toString(); }
    /**
     * Unboxes the stored Integer, so a player with no entry in playerLives throws
     * NullPointerException rather than reading 0.
     */
    int lives(String name) { return TarkovGame.playerLives.get(player(name).m_20148_()); }

    // С набором, на земле внутри границы
    void assertSpawned(ServerPlayer p) {
        BlockPos pos = p.m_20183_();
        // Inside the border, in an air block, above a non-air block: standing on the ground, not
        // inside a wall or in mid-air.
        assertTrue(level.m_6857_().m_61937_(pos) && level.m_8055_(pos).m_60795_() && !level.m_8055_(pos.m_7495_()).m_60795_(), pos.toString());
        assertEquals(List.of(KIT, 40f, GameType.SURVIVAL), List.of(p.m_150109_().items.toString(), p.health, p.gameMode));
    }

    @Test void startGivesLivesKitAndPlaceInsideBorder() throws Exception {
        // Neither start may begin a match: B was never made an operator, and the console start
        // asks for 3.
        run("join A", "join B", "join C", "join D", "B: tarkov start 4", "tarkov start 3");
        assertFalse(TarkovGame.isActive);
        // A's death must not block start 4, and the loop below expects A to get lives, kit and a
        // spawn like the others.
        run("kill A", "tarkov start 4");
        // Start 4 sets a 300-block border centered on the middle of the CENTER block, hence the
        // +0.5 on x and z.
        assertEquals(List.of(300.0, CENTER.m_123341_() + 0.5, CENTER.m_123343_() + 0.5), List.of(level.m_6857_().size, level.m_6857_().centerX, level.m_6857_().centerZ));
        for (String name : List.of("A", "B", "C", "D")) {
            assertEquals(3, lives(name));
            assertSpawned(player(name));
        }
        assertEquals("[1 superbwarfare:ru_helmet_6b47, 1 superbwarfare:ru_chest_6b43, 1 minecraft:leather_leggings, 1 minecraft:leather_boots]", player("A").armor.values().toString());
        run("tarkov start 6");
        assertEquals(550, level.m_6857_().size);
        run("tarkov start 10");
        assertEquals(60000000, level.m_6857_().size);
        Thread.sleep(1500);
        assertEquals(1, TarkovGame.airdropTimer);
    }

    @Test void stopEndsMatchAndLiftsBorder() {
        run("tarkov start 4", "tarkov stop");
        assertFalse(TarkovGame.isActive);
        assertEquals(60000000, level.m_6857_().size);
    }

    @Test void setCenterAndSpawnAreSavedAndReadOnStart() throws Exception {
        run("tarkov setcenter", "tarkov setspawn"); // из консоли ничего не меняется
        assertEquals(List.of(CENTER, SPAWN), List.of(TarkovGame.zoneCenter, TarkovGame.worldSpawn));
        // A is made an operator because the console lines above change nothing; setcenter and
        // setspawn then take A's position after each teleport.
        run("join A", "op A", "tp A 10 70 20", "A: tarkov setcenter", "tp A 5 64 6", "A: tarkov setspawn");
        List<BlockPos> saved = List.of(new BlockPos(10, 70, 20), new BlockPos(5, 64, 6));
        assertEquals(saved, List.of(TarkovGame.zoneCenter, TarkovGame.worldSpawn));
        assertTrue(Files.readString(dir.resolve("config/simpletarkov.json")).contains("\"centerX\":10"));
        TarkovGame.zoneCenter = CENTER;
        TarkovGame.worldSpawn = SPAWN;
        // The fields are reset first and a new server is started on the same dir, so the final
        // check passes only if startup reads the saved JSON back.
        server.m_7570_(false);
        server = Main.start(dir);
        assertEquals(saved, List.of(TarkovGame.zoneCenter, TarkovGame.worldSpawn));
    }

    @Test void reviveNeedsMatchAndKnownPlayer() {
        run("join A", "op A", "A: tarkov revive A", "A: tarkov revive Nobody");
        // Nobody gets the lookup error rather than the match message, so revive resolves its
        // player argument before it checks for a running match.
        assertEquals(List.of("§cМатч Таркова не запущен!", "No player was found"), player("A").messages);
        run("tarkov start 4", "kill A");
        run("tarkov revive A");
        assertEquals(3, lives("A"));
        assertSpawned(player("A"));
    }

    @Test void airdropLandsGuardedAndGoesWhenEmptyOrOld() throws Exception {
        run("join A", "tarkov start 4", "tarkov airdrop");
        BlockPos pos = TarkovGame.activeAirdrops.keySet().iterator().next();
        ChestBlockEntity chest = (ChestBlockEntity) level.m_7702_(pos);
        assertEquals("[1 mob_loot_bags:epiclootbag, 15 superbwarfare:dog_tag]", chest.items().toString());
        // The chest must sit on a non-air block and within 75 blocks of CENTER on both x and z.
        assertTrue(!level.m_8055_(pos.m_7495_()).m_60795_() && Math.abs(pos.m_123341_() - CENTER.m_123341_()) <= 75 && Math.abs(pos.m_123343_() - CENTER.m_123343_()) <= 75);
        assertEquals(5, level.entities.stream().filter(e -> e instanceof Mob).count());
        assertTrue(player("A").messages.get(2).contains("X:" + pos.m_123341_() + ", Y:" + pos.m_123342_() + ", Z:" + pos.m_123343_()));
        // Both writes happen under the server lock, so no tick sees the chest half cleared; once
        // slots 0 and 1 hold slot 2's stack, the chest must count as looted out.
        synchronized (server) { chest.m_6836_(0, chest.m_8020_(2)); chest.m_6836_(1, chest.m_8020_(2)); } // разобран игроками
        Thread.sleep(1500);
        assertTrue(level.m_8055_(pos).m_60795_() && TarkovGame.activeAirdrops.isEmpty());
        run("tarkov airdrop");
        BlockPos old = TarkovGame.activeAirdrops.keySet().iterator().next();
        // Shifts every stored time back by 601 000 under the lock, so the next tick treats the
        // airdrop as expired.
        synchronized (server) { TarkovGame.activeAirdrops.replaceAll((p, time) -> time - 601_000); }
        Thread.sleep(1500);
        assertTrue(level.m_8055_(old).m_60795_() && TarkovGame.activeAirdrops.isEmpty());
    }

    @Test void tickerGivesLootDropsAirdropAndClearsTrash() throws Exception {
        run("join A", "tarkov start 4", "drop A minecraft:cooked_beef", "drop A superbwarfare:dog_tag", "drop A superbwarfare:m_1911", "drop A mob_loot_bags:epiclootbag");
        ItemEntity named = new ItemEntity(level, 0, 64, 0, new ItemStack(Items.f_42580_));
        named.customName = Component.m_237113_("Трофей");
        // Both timers are private static fields, so they are reached by reflection and written
        // with a null target.
        Field loot = TarkovGame.class.getDeclaredField("lootTimer"), cleanup = TarkovGame.class.getDeclaredField("cleanupTimer");
        loot.setAccessible(true);
        cleanup.setAccessible(true);
        synchronized (server) { // таймеры за секунду до срабатывания
            level.m_7967_(named);
            loot.setInt(null, TarkovGame.LOOT_INTERVAL_SECONDS - 1);
            cleanup.setInt(null, 179);
            TarkovGame.airdropTimer = TarkovGame.AIRDROP_INTERVAL_SECONDS - 1;
        }
        Thread.sleep(1500);
        assertEquals(KIT.replace("]", ", 1 mob_loot_bags:rarelootbag]"), inventory("A"));
        assertEquals(1, TarkovGame.activeAirdrops.size());
        // The four dropped items and then the named beef were added in that order. After cleanup
        // the unnamed beef is gone, and the other three drops and the named beef remain in
        // insertion order.
        assertEquals(List.of("1 superbwarfare:dog_tag", "1 superbwarfare:m_1911", "1 mob_loot_bags:epiclootbag", "1 minecraft:cooked_beef"),
                level.entities.stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_().toString()).toList());
    }

    @Test void resetMapStopsServerAndRestoresBackup() throws Exception {
        Files.createDirectories(dir.resolve("world"));
        Files.writeString(dir.resolve("world/level.dat"), "played");
        // Without world_backup the server still stops and the match ends, but world keeps its
        // level.dat.
        run("tarkov start 4", "tarkov resetmap"); // без world_backup карта остается
        assertTrue(server.stopped && !TarkovGame.isActive && Files.exists(dir.resolve("world/level.dat")));
        Files.createDirectories(dir.resolve("world_backup/region"));
        Files.writeString(dir.resolve("world_backup/region/r.0.0.mca"), "fresh");
        server = Main.start(dir);
        // With a backup present, world is deleted and rebuilt from it: level.dat, absent from the
        // backup, disappears, and the region file arrives with its contents.
        run("tarkov resetmap");
        assertTrue(server.stopped && !Files.exists(dir.resolve("world/level.dat")));
        assertEquals("fresh", Files.readString(dir.resolve("world/region/r.0.0.mca")));
    }

    @Test void joinWithoutMatchGoesToWorldSpawn() throws Exception {
        run("join A");
        assertEquals(SPAWN, player("A").m_20183_());
        Thread.sleep(300);
        assertEquals("[MobEffect[name=speed]]", player("A").effects.keySet().toString());
        assertEquals(GameType.SURVIVAL, player("A").gameMode);
    }

    @Test void deathTakesLivesAndRespawnFollowsThem() {
        run("join A", "join B", "tarkov start 4", "kill A B");
        // As the checks below show, kill A B makes B the killer of A: A drops from 3 to 2 lives, B
        // is told, and B gets a dog_tag after the kit.
        assertEquals(2, lives("A"));
        assertTrue(player("B").messages.contains("§e[Tarkov] У A осталось жизней: §c2"));
        assertEquals(KIT.replace("]", ", 1 superbwarfare:dog_tag]"), inventory("B"));
        run("respawn A");
        assertSpawned(player("A"));
        // Two more deaths take A from 2 to 0 lives; A is then announced as out, and the next
        // respawn puts A in spectator mode.
        run("kill A", "respawn A", "kill A");
        assertTrue(player("A").messages.contains("§c[Tarkov] Игрок A выбыл."));
        run("respawn A");
        assertEquals(GameType.SPECTATOR, player("A").gameMode);
        run("tarkov stop", "kill B", "respawn B");
        assertEquals(SPAWN, player("B").m_20183_());
    }
}
