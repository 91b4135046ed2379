package app

/**
 * A source of step counts; the result comes back through a [StepCountListener].
 */
interface StepCounter {
    interface StepCountListener {
        fun onValueReady(result: Int)

        fun onValueError(errorMessage: String?)
    }
}
