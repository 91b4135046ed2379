package o

/**
 * A transformer of values of type T.
 */
interface Transformer<T>
