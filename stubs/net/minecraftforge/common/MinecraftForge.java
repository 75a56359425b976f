// Заглушка Forge 47: MinecraftForge и его шина событий
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = new IEventBus() {
        private final Map<Method, Object> handlers = new ConcurrentHashMap<>(); // метод -> объект или класс

        // Объект - его методы @SubscribeEvent, класс - его статические
        public void register(Object target) {
            boolean isClass = target instanceof Class;
            for (Method method : isClass ? ((Class<?>) target).getMethods() : target.getClass().getMethods()) { if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) handlers.put(method, target); }
        }

        public boolean post(Event event) {
            handlers.forEach((method, target) -> {
                if (!method.getParameterTypes()[0].isInstance(event)) return;
                try {
                    method.invoke(target, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
            });
            // Always false here, even for a cancelled event, where Forge returns whether the event
            // was cancelled.
            return false;
        }
    };
}
