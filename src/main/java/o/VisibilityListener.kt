package o

/** Told when a view is to show or hide. */
interface VisibilityListener {
    fun onShow()

    fun onHide()
}
