package o

/**
 * Where an activation page of type T comes from.
 */
interface PageSource<T>
