package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

/**
 * A coroutine scope that is also the channel its producer sends to.
 */
interface ChannelProducerScope<T> : CoroutineScope, SendChannel<T>
