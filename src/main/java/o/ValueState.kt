package o

/** A state whose current value [value] reads (o.PollSizeLambda reads a width and a height). */
interface ValueState<T> {
    fun value(): T
}
