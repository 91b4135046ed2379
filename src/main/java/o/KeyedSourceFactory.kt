/*
 * Wraps a KeyedSource builder. Both lateinit fields must be set before create or invoke is called.
 * invoke runs delegate on the caller's thread, while create switches to the dispatcher.
 */
package o

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class KeyedSourceFactory<Key, Value> : () -> KeyedSource<Key, Value> {
    lateinit var delegate: () -> KeyedSource<Key, Value>
    lateinit var dispatcher: CoroutineDispatcher

    // Builds the source on the dispatcher
    suspend fun create(): KeyedSource<Key, Value> =
        withContext(dispatcher) { delegate() }

    override fun invoke(): KeyedSource<Key, Value> {
        return delegate()
    }
}
