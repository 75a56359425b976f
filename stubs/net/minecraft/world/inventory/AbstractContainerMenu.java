// Заглушка Minecraft 1.20.1
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    public void m_38946_() {
        // синхронизация с клиентом: клиентов в заглушке нет
    }
}
