// Заглушка Minecraft 1.20.1
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    public double value;

    public AttributeInstance(double value) { this.value = value; }
    public void m_22100_(double value) { this.value = value; }
}
