package bus

import org.greenrobot.eventbus.EventBus

/**
 * The app's event bus, backed by EventBus' default instance.
 */
class BusManager private constructor() {

    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    /** Stops the event now being delivered from reaching further subscribers. */
    fun cancelEventDelivery(event: Any) {
        EventBus.getDefault().cancelEventDelivery(event)
    }

    companion object {
        private val instance = BusManager()

        fun getInstance(): BusManager = instance
    }
}
