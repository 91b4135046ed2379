/*
 * Forwards every value the flow emits into a send channel, suspending until the channel accepts
 * it.
 */
package o

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

class PopupChannelCollector<T>(
    private val channel: SendChannel<in T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
