package o

abstract class KeyedExtras {
    val values: MutableMap<Key<*>, Any?> = LinkedHashMap()

    abstract fun <T> get(key: Key<T>): T?

    // Holds no extras, so every lookup yields null
    object Empty : KeyedExtras() {
        override fun <T> get(key: Key<T>): T? {
            return null
        }
    }

    interface Key<T>
}
