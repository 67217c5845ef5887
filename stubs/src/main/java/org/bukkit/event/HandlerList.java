package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for Bukkit's HandlerList: the listener methods registered for one event class. */
public class HandlerList {
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public void register(Listener listener, Method method) {
        handlers.add(Map.entry(listener, method));
    }

    public void call(Event event) throws ReflectiveOperationException {
        for (Map.Entry<Listener, Method> handler : handlers) {
            // A handler that throws stops the remaining handlers here; Bukkit logs the error and
            // goes on.
            handler.getValue().invoke(handler.getKey(), event);
        }
    }
}
