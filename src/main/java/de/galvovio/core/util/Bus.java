package de.galvovio.core.util;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

/**
 * The core's event bus: a static front for one greenrobot EventBus. Data sub modules post their
 * update and loading events here; screens and repositories register to receive them.
 */
public final class Bus {

    @NonNull
    private static EventBus bus = EventBus.getDefault();

    private Bus() {
    }

    /**
     * Called once at the application's start; gives the app a bus of its own that does not log or
     * re-post events nobody listens to.
     */
    public static void init(@NonNull IUtilConfiguration configuration) {
        bus = EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build();
    }

    public static void register(@NonNull Object subscriber) {
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    /**
     * @return true when the subscriber was registered
     */
    public static boolean unregister(@NonNull Object subscriber) {
        if (!bus.isRegistered(subscriber)) {
            return false;
        }
        bus.unregister(subscriber);
        return true;
    }

    public static void post(@NonNull Object event) {
        bus.post(event);
    }

    public static void postSticky(@NonNull Object event) {
        bus.postSticky(event);
    }

    public static boolean hasSubscriber(@NonNull Class<?> eventClass) {
        return bus.hasSubscriberForEvent(eventClass);
    }
}
