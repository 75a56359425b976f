/*
 * Forge event handlers for the "simpletarkov" mod route players by TarkovGame.isActive. Outside a
 * match, joining and respawning players are teleported to TarkovGame.worldSpawn. During a match,
 * player deaths go to TarkovGame.checkPlayerDeath and a killing player earns one currency item. On
 * respawn, a player with no lives left becomes a spectator, and anyone else is spawned into a zone
 * sized from the world border. addOrDrop puts an item into the inventory or drops it beside the
 * player.
 */
package com.example.simpletarkov;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "simpletarkov")
public class TarkovEvents {

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players are handled, and nothing happens without a running server.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        // During a match, joining does nothing here.
        if (!TarkovGame.isActive) {
            // Если матча нет — мгновенный тп на спавн
            teleportToWorldSpawnInstant(server, player);
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity().m_9236_().m_5776_() || !TarkovGame.isActive) return;

        if (event.getEntity() instanceof ServerPlayer player) {
            // The death is recorded before any reward. The killer must be a different server
            // player, so self-inflicted deaths and non-player kills give no item.
            TarkovGame.checkPlayerDeath(player);
            
            if (event.getSource().m_7639_() instanceof ServerPlayer killer && killer != player) {
                ItemStack tag = new ItemStack(TarkovGame.getCurrencyItem(), 1);
                addOrDrop(killer, tag);
                killer.m_213846_(Component.m_237113_("§a+1 Жетон за ликвидацию ЧВК!"));
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        if (TarkovGame.isActive) {
            // A player missing from the map counts as 0 lives and is turned into a spectator.
            int ownLives = TarkovGame.playerLives.getOrDefault(player.m_20148_(), 0);
            if (ownLives <= 0) {
                player.m_143403_(GameType.SPECTATOR);
            } else {
                // Считаем размер зоны спавна по размеру границы мира
                WorldBorder border = server.m_129783_().m_6857_();
                int borderSize = (int) border.m_61959_();
                // Same clamp as revive: a border of 3000 gives 1000, and a border of 800 gives
                // 800.
                int spawnSize = (borderSize > 2000) ? 1000 : borderSize;
                
                TarkovGame.prepareAndSpawnPlayer(player, spawnSize);
            }
        } else {
            teleportToWorldSpawnInstant(server, player);
        }
    }

    /**
     * Teleports at once, then again after about 50 ms on the server thread. Only that delayed pass
     * sets survival mode and applies the effect.
     */
    private static void teleportToWorldSpawnInstant(MinecraftServer server, ServerPlayer player) {
        // Сохраняем UUID, а не сам объект, чтобы позже найти актуального игрока
        UUID playerUUID = player.m_20148_();

        // Первый мгновенный телепорт
        tp(player);

        // Контрольный телепорт через микро-паузу (50мс)
        // Используем поток, чтобы не подвешивать весь сервер, 
        // но саму телепортацию выполняем в потоке сервера
        new Thread(() -> {
            // An interrupt is ignored and the delayed teleport still runs.
            try { Thread.sleep(50); } catch (InterruptedException ignored) {}
            
            server.execute(() -> {
                // Ищем игрока в листе онлайна ЗАНОВО по UUID
                ServerPlayer freshPlayer = server.m_6846_().m_11259_(playerUUID);
                
                // isActive is checked again because a match may have started during the delay. A
                // player who logged off in that time is skipped.
                if (freshPlayer != null && !TarkovGame.isActive) {
                    tp(freshPlayer);
                    freshPlayer.m_143403_(GameType.SURVIVAL);
                    // 72000 ticks is one hour at 20 ticks per second, at amplifier 1, with both
                    // boolean flags false.
                    freshPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 72000, 1, false, false));
                }
            });
        }).start();
    }

    /**
     * Adding 0.5 on x and z centres the player on the block, and 0.1 lifts them slightly. The
     * player's current level and rotation are kept, not a fixed dimension.
     */
    private static void tp(ServerPlayer p) {
        p.m_8999_(p.m_284548_(), 
            TarkovGame.worldSpawn.m_123341_() + 0.5, 
            TarkovGame.worldSpawn.m_123342_() + 0.1, 
            TarkovGame.worldSpawn.m_123343_() + 0.5, 
            p.m_146908_(), p.m_146909_());
    }

     /**
      * Empty stacks are ignored. When the inventory call returns false, a copy of the stack is
      * spawned 0.5 above the player's position and m_32010_(10) is applied to it.
      */
     public static void addOrDrop(ServerPlayer player, ItemStack stack) {
        if (stack.m_41619_()) return;
        if (!player.m_150109_().m_36054_(stack)) {
            ItemEntity entity = new ItemEntity(
                    player.m_284548_(), 
                    player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), 
                    stack.m_41777_());
            entity.m_32010_(10);
            player.m_284548_().m_7967_(entity);
        }
    }
   
}
