/*
 * Resolves every query, whatever its content, to a new ResizeImpl built from the stored
 * InfoProvider.
 */
package o

class SourceImpl<T>(
    private val infoProvider: InfoProvider
) : Source<T> {

    override fun <V : ImplementationMode> resolve(query: Query<T, V>): Output<V> {
        return ResizeImpl(
            infoProvider = infoProvider
        )
    }
}
