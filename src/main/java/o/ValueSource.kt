/*
 * Callback contract that reports either an Int result or an error message.
 */
package o

interface ValueSource {
    interface Callback {
        fun onValueReady(result: Int)
        fun onValueError(errorMessage: String)
    }
}
