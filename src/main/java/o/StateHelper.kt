/*
 * Merges a coroutine scope and a send channel into one ChannelProducerScope by delegating each
 * interface to the given object.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

class StateHelper<T>(coroutineScope: CoroutineScope, sendChannel: SendChannel<T>) :
    ChannelProducerScope<T>, CoroutineScope by coroutineScope, SendChannel<T> by sendChannel
