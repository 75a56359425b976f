// Заглушка Minecraft 1.20.1
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("speed"); // MOVEMENT_SPEED
}
