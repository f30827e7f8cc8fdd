// Stand-in for the host's IEventBus: listeners by event type, and posting.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    /** Calls every listener for the event's type; true when the event ended canceled. */
    boolean post(Event event);
}
