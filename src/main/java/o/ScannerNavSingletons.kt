/*
 * Wraps ScannerNavLambda in a ComposableLambdaHolder once, during object initialization, and
 * returns that same instance from the static content getter on every call.
 */
package o

@Suppress("UNCHECKED_CAST")
object ScannerNavSingletons {
    private var lambda: Function2<ComposeContext, Int, Unit>

    @JvmStatic
    val content: Function2<ComposeContext, Int, Unit>
        get() = lambda

    init {
        val holder = ComposableLambdaHolder(-299426131, false)
        holder.update(ScannerNavLambda)
        lambda = holder as Function2<ComposeContext, Int, Unit>
    }
}
