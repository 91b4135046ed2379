/*
 * Reports a failure to the wrapped callback as an IOException with code 401, then clears the
 * shared flag.
 */
package o

import java.io.IOException

import kotlin.jvm.internal.Ref

class FailureCallbackLambda(
    private val url: (IOException,
            Int) -> Unit,
    private val locals: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        this.url(IOException("{}"), 401)
        locals.element = false
    }
}
