/*
 * Holds an unlimited channel of indexed paging events and reports closed-channel sends as false
 * instead of throwing.
 */
package o

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlin.collections.IndexedValue

public class StateDirection<T>(){
    @JvmField
    val channel = Channel<IndexedValue<PagingEvent<T>>>(Channel.UNLIMITED)

    public suspend fun send(value: IndexedValue<PagingEvent<T>>): Boolean {
        return try {
            channel.send(value)
            true
        } catch (e: ClosedSendChannelException) {
            false
        }
    }
}
