/*
 * Wraps the default EventBus for posting, registering and unregistering. Register and unregister
 * are guarded by isRegistered, so repeated calls do nothing instead of failing.
 */
package app.helper;

import com.dravivex.common.sdk.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void cancelRefreshEvent(RefreshEvent event) {
        // EventBus allows cancelling only from a subscriber handling this event on the posting
        // thread.
        EventBus.getDefault().cancelEventDelivery(event);
    }
}
