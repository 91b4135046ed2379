/*
 * Extends ColorTransformer with a resolve method that turns a Query of T and V into a Response of
 * V.
 */
package o

internal interface ContentSource<T> : ColorTransformer<T> {
    fun <V : ImplementationMode> resolve(query: Query<T, V>): Response<V>
}
