/*
 * Converts a typed spec into a vector spec through a converter.
 */
package app

interface ValueSpec<T> {
    fun <V : ValueVector> toVectorSpec(converter: ValueConverter<T, V>): VectorSpec<V>
}
