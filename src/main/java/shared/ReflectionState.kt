package shared

/**
 * State of the reflective string decoder. Its tables were left empty in the first commit: decode hands the input
 * back unchanged and nothing is decoded.
 */
class ReflectionState {
    @JvmField var position: Int = 0
    @JvmField var key: Long = 0L
    @JvmField var seed: Long = 0L

    companion object {
        @JvmStatic
        fun decode(key: Long, input: CharArray, offset: Int): CharArray = input
    }
}
