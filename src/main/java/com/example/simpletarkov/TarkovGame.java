/*
 * Runs a timed match on the server's overworld. startMatch resets the shared static state, sizes
 * the world border around zoneCenter, kits out and scatters every online player with three lives,
 * and then starts a background thread. That thread wakes once a second and posts one tick to the
 * server thread. Each tick reapplies an effect to players, hands out loot bags every 260 seconds,
 * drops an airdrop every 1200 seconds and clears dropped items every 180 seconds, while also
 * drawing beacons over tracked airdrop chests and expiring them. stopMatch drops the active flag,
 * which ends the ticker, and save/load keep the two configured positions in a JSON config file.
 */
package com.example.simpletarkov;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

public class TarkovGame {
    /**
     * Read by the background ticker thread and by each posted tick; clearing it through stopMatch
     * is what ends the loop.
     */
    public static boolean isActive = false;
    /**
     * Centre of the play area: the border is centred on it, and player spawns and airdrop searches
     * are offset from it. Overwritten by load when the config holds centre keys.
     */
    public static BlockPos zoneCenter = new BlockPos(-147, 61, -1216);
    public static BlockPos worldSpawn = new BlockPos(-190, 22, -1213);
    /**
     * Lives per player UUID, set to 3 at match start and decremented by checkPlayerDeath; cleared
     * on both start and stop.
     */
    public static Map<UUID, Integer> playerLives = new HashMap<>();
    private static int cleanupTimer = 0;
    private static int lootTimer = 0;
    /**
     * Incremented by each startMatch so that only the newest ticker thread keeps running; an older
     * thread sees a different id and exits.
     */
    private static int matchId = 0;

    // --- Логика аирдропа ---
    public static int airdropTimer = 0;
    /**
     * 4 * 60 + 20 = 260 one-second ticks between loot bag handouts.
     */
    public static final int LOOT_INTERVAL_SECONDS = 4 * 60 + 20; // 4 минуты 20 секунд

    /**
     * 20 * 60 = 1200 ticks; the countdown broadcasts fire at 600, 900, 1140 and 1185 of these.
     */
    public static final int AIRDROP_INTERVAL_SECONDS = 20 * 60; // 20 минут
    /**
     * Compared in milliseconds in cleanupAirdrops, so 600 * 1000 = 600000 ms of chest life.
     */
    public static final int AIRDROP_LIFETIME_SECONDS = 10 * 60; // 10 минут
    public static final int TANK_COUNT = 5;

    /**
     * Airdrop chest position mapped to the wall-clock time in milliseconds when it was placed;
     * entries leave only through cleanupAirdrops or startMatch.
     */
    public static Map<BlockPos, Long> activeAirdrops = new HashMap<>();
    private static final Random RANDOM = new Random();

    public static Item getCurrencyItem() {
        // The result comes straight from the registry lookup; spawnAirdrop uses it to build the
        // 15-item stack placed in the airdrop chest.
        return ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_("superbwarfare:dog_tag"));
    }

    public static void save() {
        try {
            // Same file path as load, so the two stay paired; the file holds only the six
            // coordinate keys written below.
            File file = FMLPaths.CONFIGDIR.get().resolve("simpletarkov.json").toFile();
            JsonObject json = new JsonObject();
            json.addProperty("centerX", zoneCenter.m_123341_());
            json.addProperty("centerY", zoneCenter.m_123342_());
            json.addProperty("centerZ", zoneCenter.m_123343_());
            json.addProperty("spawnX", worldSpawn.m_123341_());
            json.addProperty("spawnY", worldSpawn.m_123342_());
            json.addProperty("spawnZ", worldSpawn.m_123343_());
            // Any I/O or serialization failure is swallowed by the outer catch, so a failed save
            // leaves the file as it was and raises nothing.
            try (Writer w = new FileWriter(file)) { new Gson().toJson(json, w); }
        } catch (Exception e) {}
    }

    public static void load() {
        try {
            File file = FMLPaths.CONFIGDIR.get().resolve("simpletarkov.json").toFile();
            if (file.exists()) {
                try (Reader r = new FileReader(file)) {
                    // An empty file parses to null here, which then throws on has and is likewise
                    // swallowed, leaving both positions at their current values.
                    JsonObject json = new Gson().fromJson(r, JsonObject.class);
                    // Only the X key is checked; if the Y or Z key is absent, get returns null and
                    // getAsInt throws, and the outer catch skips the rest of loading, keeping the
                    // defaults.
                    if (json.has("centerX")) zoneCenter = new BlockPos(json.get("centerX").getAsInt(), json.get("centerY").getAsInt(), json.get("centerZ").getAsInt());
                    if (json.has("spawnX")) worldSpawn = new BlockPos(json.get("spawnX").getAsInt(), json.get("spawnY").getAsInt(), json.get("spawnZ").getAsInt());
                }
            }
        } catch (Exception e) {}
    }

    public static void startMatch(int mode) {
        isActive = true;
        // Timers restart at zero, so the first loot bags arrive 260 s and the first airdrop 1200 s
        // after each start.
        playerLives.clear(); cleanupTimer = 0; lootTimer = 0; airdropTimer = 0;
        activeAirdrops.clear();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // State is reset even with no server, but the border, the players and the ticker are only
        // set up when one exists.
        if (server == null) return;

        WorldBorder border = server.m_129783_().m_6857_();
        border.m_61949_(zoneCenter.m_123341_() + 0.5, zoneCenter.m_123343_() + 0.5);
        // Mode 4 gives 300, mode 6 gives 550 and any other mode 1000. Mode 10 keeps 1000 for spawn
        // spread even though its border is set to 60000000 below.
        int size = 1000; if (mode == 4) size = 300; else if (mode == 6) size = 550;

        if (mode == 10) {
            border.m_61917_(60000000);
            broadcast("§6§l=== ПОБЕГ ИЗ ТАРКОВА НАЧАЛСЯ ===");
        } else {
            border.m_61917_(size);
            broadcast("§6§l=== ПОБЕГ ИЗ ТАРКОВА НАЧАЛСЯ ===");
        }
        broadcast("§6§l[Аирдроп] §fПервый груз снабжения будет сброшен через 20 минут!");
        // Iterates over a copy, so changes to the server's live player list while players are
        // respawned do not disturb the loop.
        for (ServerPlayer player : new ArrayList<>(getAllPlayers())) {
            playerLives.put(player.m_20148_(), 3);
            prepareAndSpawnPlayer(player, size);
        }
        int id = ++matchId; // у матча один тикер
        // The thread only sleeps and schedules work; everything that touches the world runs inside
        // s.execute on the server thread.
        new Thread(() -> {
            while (isActive && id == matchId) {
                try { Thread.sleep(1000); } catch (Exception e) {}
                MinecraftServer s = ServerLifecycleHooks.getCurrentServer();
                if (s != null) s.execute(() -> {
                    // Rechecked on the server thread because stopMatch or a new startMatch may
                    // have run between scheduling and execution.
                    if (!isActive || id != matchId) return;
                    // Reapplied every second with a 72000 duration, so the effect never runs out
                    // while the match lasts.
                    for (ServerPlayer p : getAllPlayers()) p.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 72000, 1, false, false));
                    lootTimer++;

                    // Предупреждение за 5 секунд до выдачи сумок
                    if (lootTimer == LOOT_INTERVAL_SECONDS - 5) {
                        broadcast("§7[Снабжение] §fДроп обычного кейса будет через 5 секунд!");
                    }

                    // Uses >= and a reset to 0, so the cycle repeats every 260 ticks.
                    if (lootTimer >= LOOT_INTERVAL_SECONDS) { lootTimer = 0; giveLootToAll(); }

                    // --- Тикер аирдропа (таймер на 20 минут) ---
                    airdropTimer++;

                    if (airdropTimer == 10 * 60) broadcast("§6§l[Аирдроп] §fДо сброса груза осталось 10 минут!");
                    if (airdropTimer == 15 * 60) broadcast("§6§l[Аирдроп] §fДо сброса груза осталось 5 минут!");
                    if (airdropTimer == 19 * 60) broadcast("§6§l[Аирдроп] §fДо сброса груза осталась 1 минута!");
                    if (airdropTimer == 19 * 60 + 45) broadcast("§6§l[АИРДРОП] §fГруз снабжения будет сброшен через 15 секунд!");

                    if (airdropTimer >= AIRDROP_INTERVAL_SECONDS) {
                        airdropTimer = 0;
                        spawnAirdrop();
                    }
                    // Beacons are redrawn every second because particles fade; cleanup runs
                    // afterwards on the same tick.
                    drawAirdropBeacons(s.m_129783_());
                    cleanupAirdrops(s.m_129783_());

                    cleanupTimer++;

                    // Предупреждение за 5 секунд до очистки карты
                    if (cleanupTimer == 175) {
                        broadcast("§c§l[!] ВНИМАНИЕ: Очистка карты через 5 секунд!");
                    }

                    if (cleanupTimer >= 180) {
                        cleanupTimer = 0;
                        clearTrashItems(s);
                    }
                });
            }
        }).start();
    }

    private static void giveLootToAll() {
        ResourceLocation lootId = ResourceLocation.m_135820_("mob_loot_bags:rarelootbag");
        Item lootBagItem = ForgeRegistries.ITEMS.getValue(lootId);
        // With the bag item absent from the registry, the handout is skipped entirely, including
        // the announcement.
        if (lootBagItem == null) return;

        broadcast("§7[Снабжение] §fВсем выжившим выданы редкие сумки!");
        for (ServerPlayer player : getAllPlayers()) {
            ItemStack bag = new ItemStack(lootBagItem, 1);
            // When the inventory cannot take the bag, it is dropped in the world at the player
            // instead.
            boolean added = player.m_36356_(bag);
            if (!added) player.m_36176_(bag, false);
        }
    }

    // --- Методы аирдропа ---

    public static void spawnAirdrop() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        ServerLevel overworld = server.m_129783_();
        // Always non-null as written, because the search falls back to a surface position over
        // zoneCenter; the null branch below only guards that contract.
        BlockPos spawnPos = findAirdropSpawnLocation(overworld);

        if (spawnPos == null) {
            broadcast("§c[Аирдроп] Не удалось найти место для сброса груза!");
            return;
        }

        // Визуальный взрыв частиц в воздухе над точкой
        for (int i = 0; i < 80; i++) {
            // Each particle is spread within ±1.5 blocks horizontally around the chest centre, at
            // 15 to 23 blocks above it.
            overworld.m_8767_(ParticleTypes.f_123777_,
                    spawnPos.m_123341_() + 0.5 + (RANDOM.nextDouble() - 0.5) * 3,
                    spawnPos.m_123342_() + 15 + RANDOM.nextDouble() * 8, // От 15 до 23 блоков над землей
                    spawnPos.m_123343_() + 0.5 + (RANDOM.nextDouble() - 0.5) * 3, 0, 0, 0.2, 0, 0.02);
        }

        // Ставим сундук на поверхность земли в вычисленной точке
        overworld.m_46597_(spawnPos, Blocks.f_50087_.m_49966_());
        BlockEntity blockEntity = overworld.m_7702_(spawnPos);

        // The chest is only filled and tracked when its block entity is present; otherwise no
        // beacon or expiry follows, though the guards still spawn.
        if (blockEntity instanceof ChestBlockEntity chest) {
            // Кладем эпическую сумку
            chest.m_6836_(0, new ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_("mob_loot_bags:epiclootbag"))));
            // Кладем 15 жетонов
            chest.m_6836_(1, new ItemStack(getCurrencyItem(), 15));
            chest.m_58638_(Component.m_237113_("§6Груз Снабжения"));

            // Записываем сундук в список активных аирдропов для мониторинга
            activeAirdrops.put(spawnPos, System.currentTimeMillis());
        }

        // Спавним 5 мутантов рядом
        spawnTankGuards(overworld, spawnPos);

        broadcast("§6§l[Аирдроп] §fГруз сброшен в точке: §eX:" + spawnPos.m_123341_() + ", Y:" + spawnPos.m_123342_() + ", Z:" + spawnPos.m_123343_() + " §f(Ищите яркий лазер в небе!)");
    }

    /**
     * Iterates the map keys directly, so it must not run while activeAirdrops is being modified;
     * both it and cleanupAirdrops run in sequence on the server thread.
     */
    private static void drawAirdropBeacons(ServerLevel level) {
        for (BlockPos pos : activeAirdrops.keySet()) {
            // Столб частиц вверх, чтобы игроки видели точку сброса издалека
            for (int y = 1; y <= 120; y += 2) {
                // Основной сноп частиц
                level.m_8767_(ParticleTypes.f_123810_, pos.m_123341_() + 0.5, pos.m_123342_() + y, pos.m_123343_() + 0.5, 1, 0.02, 0.4, 0.02, 0.01);
                // Добавляем пыль, чтобы луч был лучше виден
                level.m_8767_(DustParticleOptions.f_123656_, pos.m_123341_() + 0.5, pos.m_123342_() + y, pos.m_123343_() + 0.5, 3, 0.1, 0.4, 0.1, 0.0);
            }
        }
    }

    private static BlockPos findAirdropSpawnLocation(ServerLevel level) {
        int attempts = 0;
        while (attempts < 50) {
            // nextInt(150) - 75 gives offsets from -75 to 74 on each axis around zoneCenter.
            int offsetX = RANDOM.nextInt(150) - 75;
            int offsetZ = RANDOM.nextInt(150) - 75;
            int x = zoneCenter.m_123341_() + offsetX;
            int z = zoneCenter.m_123343_() + offsetZ;

            // The heightmap gives the first position above the top motion-blocking block; stepping
            // down one lands on that top block itself.
            BlockPos groundPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING, new BlockPos(x, 0, z)).m_7495_();

            // ВАЖНО: Ставим сундук на 1 блок ВЫШЕ земли
            BlockPos spawnPos = groundPos.m_6630_(1);

            // Candidates outside the current world border are rejected and count as a used
            // attempt.
            if (level.m_6857_().m_61937_(spawnPos)) {
                // Проверка: в точке спавна воздух, а под ней земля
                if (level.m_8055_(spawnPos).m_60795_() && !level.m_8055_(groundPos).m_60795_()) {
                    return spawnPos;
                }
            }
            // After 50 failed attempts the loop gives up and falls through to the unchecked
            // fallback.
            attempts++;
        }
        // Запасной вариант (в любом случае ставит аирдроп на поверхность)
        return level.m_5452_(Heightmap.Types.MOTION_BLOCKING, zoneCenter);
    }

    private static void spawnTankGuards(ServerLevel level, BlockPos pos) {
        // Looked up once; when the mod entity is not registered, every guard uses the fallback
        // type below.
        var tankType = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.m_135820_("mutantmonsters:mutant_zombie"));

        for (int i = 0; i < TANK_COUNT; i++) {
            // Создаем сущность через EntityType
            Entity entity = null;
            if (tankType != null) {
                entity = tankType.m_20615_(level);
            }

            // Страховка, если мод не прогрузился
            if (entity == null) {
                entity = EntityType.f_20501_.m_20615_(level);
            }

            // Only Mob instances are positioned and added; if neither type yields a Mob, nothing
            // spawns for that iteration.
            if (entity instanceof Mob mob) {
                // Случайная точка рядом с сундуком для каждого спавна
                BlockPos spawnLoc = pos.m_7918_(RANDOM.nextInt(7) - 3, 0, RANDOM.nextInt(7) - 3);

                mob.m_7678_(spawnLoc.m_123341_() + 0.5, spawnLoc.m_123342_(), spawnLoc.m_123343_() + 0.5, RANDOM.nextFloat() * 360, 0);

                // Спавним мутанта в игровой мир
                level.m_7967_(mob);
            }
        }
    }
    private static void cleanupAirdrops(ServerLevel level) {
        // The explicit iterator is needed because entries are removed while looping; removing
        // through the map itself would throw ConcurrentModificationException.
        Iterator<Map.Entry<BlockPos, Long>> iterator = activeAirdrops.entrySet().iterator();
        long currentTime = System.currentTimeMillis();

        while (iterator.hasNext()) {
            Map.Entry<BlockPos, Long> entry = iterator.next();
            BlockPos pos = entry.getKey();
            long spawnTime = entry.getValue();

            // Превышен лимит 10 минут
            if (currentTime - spawnTime > AIRDROP_LIFETIME_SECONDS * 1000) {
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                iterator.remove();
                broadcast("§7[Аирдроп] Старый груз снабжения в §eX:" + pos.m_123341_() + ", Z:" + pos.m_123343_() + " §7исчез.");
                continue;
            }

            // Проверяем, опустел ли сундук (забрали весь лут)
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof ChestBlockEntity chest) {
                boolean empty = true;
                // The chest counts as emptied only when every slot is empty; a single item left in
                // any slot keeps it.
                for (int i = 0; i < chest.m_6643_(); i++) {
                    if (!chest.m_8020_(i).m_41619_()) { empty = false; break; }
                }
                if (empty) {
                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                    iterator.remove();
                    broadcast("§7[Аирдроп] Груз снабжения в §eX:" + pos.m_123341_() + ", Z:" + pos.m_123343_() + " §7был полностью разобран и исчез.");
                }
            } else {
                // Если сундука на месте больше нет
                if (!level.m_8055_(pos).m_60713_(Blocks.f_50087_)) {
                    iterator.remove();
                }
            }
        }
    }

    public static void stopMatch() {
        // Clearing the flag stops the ticker at its next check; the airdrop map and the timers are
        // left as they are until the next startMatch.
        isActive = false; playerLives.clear();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) server.m_129783_().m_6857_().m_61917_(60000000);
        broadcast("§c§lМатч Тарков принудительно остановлен.");
    }

    public static void prepareAndSpawnPlayer(ServerPlayer player, int borderSize) {
        if (player == null) return;
        // When the check is true, the reference is replaced by the returned player, so every later
        // step applies to that new object.
        if (player.m_21224_()) player = player.f_8924_.m_6846_().m_11236_(player, false);
        player.m_143403_(GameType.SURVIVAL);
        Objects.requireNonNull(player.m_21051_(Attributes.f_22276_)).m_22100_(40.0);
        player.m_21153_(40.0F); player.m_36324_().m_38705_(20);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 72000, 1, false, false));
        // The inventory call comes before the kit is given, then the player is moved; borderSize
        // only sets the spawn spread.
        player.m_150109_().m_6211_(); giveTarkovKit(player); teleportToRandomLocation(player, borderSize);
    }

    private static void giveTarkovKit(ServerPlayer player) {
        Item hammer = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_("superbwarfare:diamond_hammer"));
        Item pistol = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_("superbwarfare:m_1911"));
        Item crowbar = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_("superbwarfare:crowbar"));
        Item monitor = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_("superbwarfare:monitor"));
        // Each modded item is added only when its registry id resolves, so a missing mod item
        // simply leaves a gap in the kit.
        if (hammer != null) player.m_150109_().m_36054_(new ItemStack(hammer));
        if (pistol != null) player.m_150109_().m_36054_(new ItemStack(pistol));
        if (crowbar != null) player.m_150109_().m_36054_(new ItemStack(crowbar));
        if (monitor != null) player.m_150109_().m_36054_(new ItemStack(monitor));
        Item ammoBox = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_("superbwarfare:creative_ammo_box"));
        Item chargeStation = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_("superbwarfare:creative_charging_station"));
        if (ammoBox != null) player.m_150109_().m_36054_(new ItemStack(ammoBox));
        if (chargeStation != null) player.m_150109_().m_36054_(new ItemStack(chargeStation));
        Item medKit = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_("superbwarfare:medical_kit"));
        // A second registry id is tried when the first resolves to nothing; the 3-count stack is
        // given only if either one exists.
        if (medKit == null) medKit = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_("superbwarfare:medikal_kit"));
        if (medKit != null) player.m_150109_().m_36054_(new ItemStack(medKit, 3));
        player.m_150109_().m_36054_(new ItemStack(Items.f_42580_, 3));
        Item lootBag = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_("mob_loot_bags:rarelootbag"));
        if (lootBag != null) player.m_150109_().m_36054_(lootBag.m_7968_());

        Item helmet = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_("superbwarfare:ru_helmet_6b47"));
        Item chestplate = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_("superbwarfare:ru_chest_6b43"));

        // Armour slots always receive something: the modded piece when registered, otherwise the
        // vanilla item in the else branch.
        if (helmet != null) player.m_8061_(EquipmentSlot.HEAD, new ItemStack(helmet));
        else player.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42407_));

        if (chestplate != null) player.m_8061_(EquipmentSlot.CHEST, new ItemStack(chestplate));
        else player.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42408_));

        player.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42462_));
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42463_));

        player.f_36096_.m_38946_();
    }

    public static void teleportToRandomLocation(ServerPlayer player, int borderSize) {
        // Example: borderSize 300 gives half 120 and nextInt(240) - 120, an offset from -120 to
        // 119. A borderSize of 61 or less makes half zero or negative, and nextInt then throws
        // IllegalArgumentException.
        int half = (borderSize / 2) - 30;
        int randX = zoneCenter.m_123341_() + (RANDOM.nextInt(half * 2) - half);
        int randZ = zoneCenter.m_123343_() + (RANDOM.nextInt(half * 2) - half);
        Level level = player.m_9236_();
        int surfaceY = 64;
        // Scans downward from 200 to 11 for the first solid block with air above it; if none is
        // found, the player is placed at the default height of 64.
        for (int y = 200; y > 10; y--) {
            BlockPos check = new BlockPos(randX, y, randZ);
            if (!level.m_8055_(check).m_60795_() && level.m_8055_(check.m_7494_()).m_60795_()) { surfaceY = y+1; break; }
        }
        player.m_8999_(player.m_284548_(), randX + 0.5, surfaceY + 0.5, randZ + 0.5, player.m_146908_(), player.m_146909_());
    }

    private static void clearTrashItems(MinecraftServer server) {
        broadcast("§7[Tarkov] Мусор удален.");
        // Only item entities in the overworld are considered; other entity types are left alone.
        server.m_129783_().m_8583_().forEach(entity -> {
            if (entity instanceof ItemEntity ie) {
                String itemName = ForgeRegistries.ITEMS.getKey(ie.m_32055_().m_41720_()).toString().toLowerCase();
                // Matching is by substring of the lowercased registry key, so for example the key
                // "superbwarfare:dog_tag" and any key containing "bag" or "gun" survive, along
                // with items for which the entity call returns non-null.
                if (itemName.contains("dog_tag") || itemName.contains("c4") || itemName.contains("gun") || entity.m_7770_() != null || itemName.contains("knife") || itemName.contains("glock") || itemName.contains("m_1911") || itemName.contains("hammer") || itemName.contains("crowbar") || itemName.contains("bag")) return;
                ie.m_146870_();
            }
        });
    }

    public static void checkPlayerDeath(ServerPlayer player) {
        if (!isActive) return; UUID uuid = player.m_20148_();
        // An unknown UUID is treated as having 3 lives, so a player who joined after the start
        // drops to 2 on their first death.
        int livesLeft = playerLives.getOrDefault(uuid, 3) - 1;
        playerLives.put(uuid, livesLeft);
        // Lives keep falling below zero on further deaths, and each death at 0 or below repeats
        // the elimination message.
        if (livesLeft <= 0) broadcast("§c[Tarkov] Игрок " + player.m_7755_().getString() + " выбыл.");
        else broadcast("§e[Tarkov] У " + player.m_7755_().getString() + " осталось жизней: §c" + livesLeft);
    }

    private static List<ServerPlayer> getAllPlayers() {
        MinecraftServer s = ServerLifecycleHooks.getCurrentServer();
        if (s == null) return new ArrayList<>();
        // Returns the server's own list rather than a copy, so a caller that changes players while
        // iterating should copy it first, as startMatch does.
        return s.m_6846_().m_11314_();
    }

    public static void broadcast(String m) {
        // Every online player receives the message as a literal component, so the § colour codes
        // inside it pass through as written; it is also written to the mod logger.
        for (ServerPlayer p : getAllPlayers()) p.m_213846_(Component.m_237113_(m));
        SimpleTarkov.LOGGER.info(m);
    }
}
