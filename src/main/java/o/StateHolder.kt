package o

/**
 * Single accessor through which implementers expose their current State.
 */
interface StateHolder {
    fun state(): State
}
