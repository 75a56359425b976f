// Заглушка Forge 47
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    /**
     * Public here; Forge keeps this field private.
     */
    public static volatile MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() { return currentServer; }
}
