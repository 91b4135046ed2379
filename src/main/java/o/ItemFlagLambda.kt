/*
 * Adapts a two-argument callback into a one-argument lambda that casts its argument, passes it
 * with a derived FloatBits value to the callback, then sets two flags on it.
 */
package o

import coil.memory.MemoryCache
import kotlin.jvm.internal.Lambda

internal class ItemFlagLambda(private val function: Function2<MemoryCache.Key.read, FloatBits, Unit>) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val pointerInputChange = p1 as MemoryCache.Key.read
        this.function.invoke(pointerInputChange, FloatBits.toDragScope(ConfigValidator.consumeChange(pointerInputChange, false)))
        // Both flags are set after the callback returns, so the callback still sees their earlier
        // values.
        pointerInputChange.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer = true
        pointerInputChange.AudioAttributesCompatParcelizer.read = true
        return Unit
    }
}
