/*
 * Callback that reports an IOException with code 401 to onError, then sets the shared done flag to
 * false.
 */
package o

import java.io.IOException
import kotlin.jvm.internal.Ref

internal class UnauthorizedHandler(private val onError: (Throwable, Int) -> Unit, private val done: Ref.BooleanRef) : () -> Unit {

    override fun invoke() {
        onError(IOException("{}"), 401)
        done.element = false
    }
}
