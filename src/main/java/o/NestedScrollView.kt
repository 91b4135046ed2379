package o

/** The name under which PushTokenPreferences.Statement takes the binding calls that it hands on to an SQLite program. */
interface NestedScrollView {
    interface SavedState : java.io.Closeable {
        fun bindBlob(index: Int, value: ByteArray)

        fun bindDouble(index: Int, value: Double)

        fun bindLong(index: Int, value: Long)

        fun bindNull(index: Int)

        fun bindString(index: Int, value: String?)
    }
}
