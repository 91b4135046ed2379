/*
 * Resolves the HostActivity for the current composition. A value supplied through a local key
 * takes priority; otherwise the local context is unwrapped through its ContextWrapper chain. Each
 * branch opens its own keyed group inside the outer group.
 */
package o

import android.content.ContextWrapper

object HostActivityLocal {
    /**
     * The default factory yields null, so the context walk runs unless a value is provided.
     */
    @Suppress("UNCHECKED_CAST")
    private val localHost: ProvidableLocalKey<HostActivity?> =
        DynamicLocalKey(LazyRowHolder as LocalPolicy<HostActivity?>) { null }

    // Returns the provided HostActivity, or else the first HostActivity in the
    // ContextWrapper chain of the local context, or null.
    @JvmStatic
    fun current(composer: GroupComposer): HostActivity? {
        composer.openGroup(1680121376)
        var host = composer.consume(localHost) as HostActivity?
        if (host == null) {
            composer.openGroup(1680121441)
            var context: Any? = composer.consume(ContextLocals.localContext())
            while (true) {
                // Any value that is not a ContextWrapper, including null, ends the search with
                // null.
                if (context !is ContextWrapper) {
                    context = null
                    break
                }
                if (context is HostActivity) {
                    break
                }
                context = context.baseContext
            }
            host = context as HostActivity?
            composer.closeGroup()
        } else {
            composer.openGroup(1680121384)
            composer.closeGroup()
        }
        composer.closeGroup()
        return host
    }
}
