package o

/** The integrity check's reporting side: a listener gets the two values that are compared. */
object IntegrityCheck {
    fun interface Listener {
        fun onValuesReported(first: Int, second: Int)
    }
}
