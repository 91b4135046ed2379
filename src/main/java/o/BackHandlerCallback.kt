package o

/** Called on each back event (o.BackHandlerCallbackImpl). */
interface BackHandlerCallback {
    fun handleOnBack()
}
