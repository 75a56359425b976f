/*
 * Registers an operator-only "tarkov" command tree whose subcommands (start, stop, setcenter,
 * setspawn, revive, airdrop, resetmap) each route to one private handler. Most handlers delegate
 * to static state and methods on TarkovGame. setcenter and setspawn store the caller's block
 * position and persist it through TarkovGame.save(). A handler returns 1 when it acts and 0 when
 * it refuses, either because the source has no player or because no match is running.
 */
package com.example.simpletarkov;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.border.WorldBorder;

public class TarkovCommand {

    /**
     * The permission check on the root node guards every subcommand. The start argument is limited
     * to 4–10, so out-of-range values fail during parsing and startMatch never runs.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("tarkov")
                .requires(source -> source.m_6761_(2)) // Уровень 2 - OP (Оператор)
                
                .then(Commands.m_82127_("start")
                        .then(Commands.m_82129_("players", IntegerArgumentType.integer(4, 10))
                                .executes(TarkovCommand::startMatch)))
                
                .then(Commands.m_82127_("stop")
                        .executes(TarkovCommand::stopMatch))
                        
                .then(Commands.m_82127_("setcenter")
                        .executes(TarkovCommand::setCenter))

                // Установить главный спавн (куда телепортируются игроки вне матча)
                .then(Commands.m_82127_("setspawn")
                        .executes(TarkovCommand::setWorldSpawn))
                        
                .then(Commands.m_82127_("revive")
                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                .executes(TarkovCommand::revivePlayer)))
                .then(Commands.m_82127_("airdrop")
                    .executes(TarkovCommand::forceAirdrop))
                .then(Commands.m_82127_("resetmap")
                        .executes(TarkovCommand::resetMap))
        );
    }
    /**
     * Returns 1 whatever spawnAirdrop does, so the command always reports success.
     */
    private static int forceAirdrop(CommandContext<CommandSourceStack> context) {
        TarkovGame.spawnAirdrop(); // Запускаем спавн аирдропа
        context.getSource().m_288197_(() -> 
            Component.m_237113_("§a[Tarkov] Принудительный запуск Аирдропа!"), true);
        return 1;
    }
    
    /**
     * The restart flag is set before the stop call, so it already holds once shutdown begins. The
     * broadcast goes out first so players see the warning before the server stops.
     */
    private static int resetMap(CommandContext<CommandSourceStack> context) {
        // Отправляем всем предупреждение
        TarkovGame.broadcast("§c[Tarkov] Запущена процедура отката карты. Сервер будет перезапущен.");
        
        // Устанавливаем флаг рестарта
        SimpleTarkov.IS_RESTARTING_FOR_MAP_RESET = true;
        
        // Останавливаем сервер без ожидания завершения
        context.getSource().m_81377_().m_7570_(false);
        
        return 1;
    }

    /**
     * With no player behind the source (a null result), returns 0 and saves nothing. The stored
     * position is what TarkovEvents.tp uses for out-of-match teleports.
     */
    private static int setWorldSpawn(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().m_230896_();
        if (player == null) return 0;
        
        TarkovGame.worldSpawn = player.m_20183_();
        TarkovGame.save();
        
        context.getSource().m_288197_(() -> 
            Component.m_237113_("§aГлавный спавн сервера установлен в этой точке!"), true);
        return 1;
    }

    /**
     * players has already been checked against the 4–10 range by the argument type.
     */
    private static int startMatch(CommandContext<CommandSourceStack> context) {
        int players = IntegerArgumentType.getInteger(context, "players");
        TarkovGame.startMatch(players);
        return 1;
    }

    /**
     * The target argument is resolved before the match check, so a bad selector throws
     * CommandSyntaxException even when no match is active.
     */
    private static int revivePlayer(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.m_91474_(context, "target");

        if (!TarkovGame.isActive) {
            context.getSource().m_81352_(Component.m_237113_("§cМатч Таркова не запущен!"));
            return 0;
        }

        // Overwrites any existing count, so a player at 0 lives goes back to 3.
        TarkovGame.playerLives.put(target.m_20148_(), 3);
        
        WorldBorder border = target.f_8924_.m_129783_().m_6857_();
        int borderSize = (int) border.m_61959_(); // Узнаем текущий размер границы
        
        // Если размер больше 2000, ограничиваем его 1000 блоками,
        // иначе используем реальный размер
        int spawnSize = (borderSize > 2000) ? 1000 : borderSize;
        
        TarkovGame.prepareAndSpawnPlayer(target, spawnSize);
        
        return 1;
    }

    /**
     * Returns 1 whether or not a match was running.
     */
    private static int stopMatch(CommandContext<CommandSourceStack> context) {
        TarkovGame.stopMatch();
        return 1;
    }

    /**
     * Mirrors setWorldSpawn but writes zoneCenter, and likewise returns 0 without saving when no
     * player is behind the source.
     */
    private static int setCenter(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().m_230896_();
        if (player == null) return 0;
        
        TarkovGame.zoneCenter = player.m_20183_();
        
        TarkovGame.save(); 
        
        context.getSource().m_288197_(() -> 
            Component.m_237113_("§aЦентр карты установлен."), true);
        return 1;
    }
}
