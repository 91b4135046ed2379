package o

/**
 * How a reset is applied to a target, and which two values count as the same.
 */
interface ResetPolicy {
    fun apply(target: Target)

    fun equivalent(first: Any?, second: Any?): Boolean

    interface Target {
        fun clear()
    }
}
