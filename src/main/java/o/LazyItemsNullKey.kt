package o

// Default content type for lazy list items: none.
object LazyItemsNullKey : Function1<Any?, Any?> {
    /**
     * Ignores its argument and always returns null, whatever item is passed.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
