package o

/** A name and its value: the function parameter of common.Param under its other name. */
typealias ValuePair<K, V> = common.Param<K, V>
