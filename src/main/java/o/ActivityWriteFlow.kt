/*
 * Turns registry callbacks for one activity into a cold flow: each collection registers its own
 * listener, relays events through a bounded channel in order, and unregisters when collection
 * stops.
 */
package o

import android.app.Activity
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ActivityWriteFlow(private val config: EventConfig, private val registry: CallbackRegistry) : EventSource {
    override fun observe(activity: Activity): Flow<ConnectivityEvent> = flow {
        // Holds ten events and drops the oldest when full, so trySend never suspends; with twelve
        // pending, the first two are lost.
        val channel = Channel<ConnectivityEvent>(10, BufferOverflow.DROP_OLDEST)

        val callback = ActionConsumer<ConnectivityEvent> { action ->
            // Przekazujemy zdarzenie do kanału; przy przepełnieniu najstarsze jest odrzucane
            channel.trySend(action)
        }

        // Rejestrujemy wewnętrzny listener bezpośrednio w CallbackRegistry
        registry.register(activity, LogEvent.Error.Companion(), callback)

        try {
            // Nothing closes the channel, so this loop ends only when the collector cancels.
            for (value in channel) {
                emit(value)
            }
        } finally {
            // Wyrejestrowujemy listener po zakończeniu lub anulowaniu zbierania
            registry.unregister(callback)
        }
    }

    class NodeSlot(
        @JvmField var slotIndex: Int,
        @JvmField var nodeIndex: Int,
        @JvmField var nodeCount: Int
    ) {
        /**
         * Starts both indexes and the count at zero.
         */
        private constructor() : this(0, 0, 0)
    }
}
