// Заглушка Minecraft 1.20.1
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float health = 20;
    public final Map<MobEffect, MobEffectInstance> effects = new ConcurrentHashMap<>();
    public final Map<EquipmentSlot, ItemStack> armor = new EnumMap<>(EquipmentSlot.class);
    private final AttributeInstance maxHealth = new AttributeInstance(20);

    public LivingEntity(Level level, String name) { super(level, name); }
    public boolean m_21224_() { return health <= 0; }
    public AttributeInstance m_21051_(Attribute attribute) { return attribute == Attributes.f_22276_ ? maxHealth : null; }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, (float) maxHealth.value)); }

    public boolean m_7292_(MobEffectInstance effect) {
        // Same-kind effects are replaced outright and true is always returned; Minecraft merges
        // with the existing effect.
        effects.put(effect.effect(), effect);
        return true;
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { armor.put(slot, stack); }
}
