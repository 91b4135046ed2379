/*
 * Shares one upstream flow among many collectors through a single InteractionHub built on first
 * collection. Each collection of output makes its own channel and sends a Subscribe command
 * carrying it to the hub's actor. For every delivery it then emits the element downstream and
 * completes that delivery's response. When collection ends it sends Unsubscribe. Constructing this
 * object starts nothing, because the hub is created only when output is first collected.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform

class InteractionFlow<T> private constructor(
    private val scope: CoroutineScope,
    bufferSize: Int,
    private val source: Flow<T>,
    private val piggybackingDownstream: Boolean,
    private val onEach: suspend (value: T) -> Unit,
    private val keepUpstreamAlive: Boolean
) {

    /**
     * Public entry point: the hub gets piggybacking turned off and keeps the upstream alive.
     */
    constructor(scope: CoroutineScope, bufferSize: Int, source: Flow<T>, onEach: suspend (value: T) -> Unit) : this(
        scope, bufferSize, source, piggybackingDownstream = false, onEach = onEach, keepUpstreamAlive = true
    )

    /**
     * SYNCHRONIZED makes collectors that start at the same moment share one hub instead of each
     * building its own.
     */
    private val interaction =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            InteractionHub(
                scope, bufferSize, piggybackingDownstream, onEach, keepUpstreamAlive, source
            )
        }

    /**
     * Each collector registers its own channel with the shared hub, acknowledges every
     * element after emitting it and unregisters the channel when collection ends.
     */
    val output = flow<T> {
        // Unlimited capacity, so the hub's sends to this collector never wait for buffer space.
        val isActive = Channel<InteractionHub.Command.Delivery.Element<T>>(capacity = Channel.UNLIMITED)
        val flow = isActive.consumeAsFlow()
            .onStart {
                interaction.value.actor.channel.send(
                    InteractionHub.Command.Subscribe(isActive)
                )
            }
            .transform<InteractionHub.Command.Delivery.Element<T>, T> {
                emit(it.element)
                // Completed only after emit returns, so the response signals that downstream has
                // finished with this element.
                it.response.complete(Unit)
            }
            .onCompletion {
                // Runs when collection finishes, fails or is cancelled, and removes this
                // collector's channel from the hub.
                interaction.value.actor.channel.send(InteractionHub.Command.Unsubscribe(isActive))
            }
        emitAll(flow)
    }

}
