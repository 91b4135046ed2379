/*
 * Declares a sealed base for an indexed float store that subclasses must load, read, write, count
 * and duplicate.
 */
package o

internal sealed class ImplementationMode {

    abstract fun load()

    abstract fun set(i: Int, f: Float)

    abstract fun get(i: Int): Float

    abstract fun count(): Int

    abstract fun duplicate(): ImplementationMode
}
