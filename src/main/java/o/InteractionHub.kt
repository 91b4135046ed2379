package o

import core.ChannelProcessor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Shares one collection of [upstream] among the collectors of an [InteractionFlow]. Its [actor] takes the commands
 * one at a time: a collector's channel subscribes (and first gets the last [bufferSize] values) or unsubscribes;
 * each upstream value passes [onEach], then goes to every subscribed channel, and the upstream waits until it is
 * taken (by every channel when [piggybackingDownstream], else once handed out). When the upstream ends, the channels
 * close, with its error if it failed. The upstream is collected from the first subscription; without
 * [keepUpstreamAlive] it is cancelled when the last channel leaves, and the next subscription starts it again.
 */
class InteractionHub<T>(
    private val scope: CoroutineScope,
    private val bufferSize: Int,
    private val piggybackingDownstream: Boolean,
    private val onEach: suspend (value: T) -> Unit,
    private val keepUpstreamAlive: Boolean,
    private val upstream: Flow<T>,
) {
    sealed class Command<T> {
        class Subscribe<T>(val channel: SendChannel<Delivery.Element<T>>) : Command<T>()

        class Unsubscribe<T>(val channel: SendChannel<Delivery.Element<T>>) : Command<T>()

        sealed class Delivery<T> : Command<T>() {
            /** A value; [response] completes once it is taken. */
            class Element<T>(val element: T, val response: CompletableDeferred<Unit>) : Delivery<T>()

            /** The upstream ended, failing with [error] when not null. */
            class End<T>(val error: Throwable?) : Delivery<T>()
        }
    }

    /** Each subscribed channel with the responses of the values it has not taken yet. */
    private val channels = LinkedHashMap<SendChannel<Command.Delivery.Element<T>>, MutableList<CompletableDeferred<Unit>>>()
    private val buffer = ArrayDeque<T>()
    private var producer: Job? = null

    val actor = object : ChannelProcessor<Command<T>>(scope) {
        override suspend fun process(token: Command<T>) = handle(token)
    }

    private fun handle(command: Command<T>) {
        when (command) {
            is Command.Subscribe -> {
                buffer.forEach { command.channel.trySend(Command.Delivery.Element(it, CompletableDeferred(Unit))) }
                channels[command.channel] = mutableListOf()
                if (producer == null) producer = produce()
            }
            is Command.Unsubscribe -> {
                channels.remove(command.channel)?.forEach { it.complete(Unit) }
                if (channels.isEmpty() && !keepUpstreamAlive) {
                    producer?.cancel()
                    producer = null
                }
            }
            is Command.Delivery.Element -> dispatch(command)
            is Command.Delivery.End -> {
                channels.keys.forEach { it.close(command.error) }
                channels.values.forEach { pending -> pending.forEach { it.complete(Unit) } }
                channels.clear()
                producer = null
            }
        }
    }

    private fun dispatch(element: Command.Delivery.Element<T>) {
        if (bufferSize > 0) {
            buffer.addLast(element.element)
            if (buffer.size > bufferSize) buffer.removeFirst()
        }
        val responses = channels.map { (channel, pending) ->
            val response = CompletableDeferred<Unit>()
            pending.removeAll { it.isCompleted }
            if (channel.trySend(Command.Delivery.Element(element.element, response)).isSuccess) {
                pending.add(response)
            } else {
                response.complete(Unit)
            }
            response
        }
        if (piggybackingDownstream && responses.isNotEmpty()) {
            scope.launch {
                responses.awaitAll()
                element.response.complete(Unit)
            }
        } else {
            element.response.complete(Unit)
        }
    }

    private fun produce(): Job = scope.launch {
        val error = try {
            upstream.collect { value ->
                onEach(value)
                val taken = CompletableDeferred<Unit>()
                actor.channel.send(Command.Delivery.Element(value, taken))
                taken.await()
            }
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e
        }
        actor.channel.send(Command.Delivery.End<T>(error))
    }
}
