// Stand-in for Forge's IEventBus; post is for the host.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);

    <T> void addListener(Consumer<T> consumer);

    void post(Object event);
}
