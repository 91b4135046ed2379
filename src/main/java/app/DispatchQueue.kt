package app

/** The dispatches a lifecycle binding (ActivationPagePresenter.LifecycleBinding) runs while its lifecycle lives; finished with it. */
class DispatchQueue {
    var finished: Boolean = false
        private set

    fun finish() {
        finished = true
    }
}
