package o

/**
 * Predicate over two values that may throw an exception.
 */
fun interface ThrowingPredicate<T1, T2> {
    /**
     * Unlike BiPredicate, test may throw checked exceptions.
     */
    @Throws(Exception::class)
    fun test(t1: T1, t2: T2): Boolean
}
