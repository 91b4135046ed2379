/*
 * Keeps the most recent layout bounds and passes them to a callback read from locals, sending null
 * when the layout is detached or when the callback is removed.
 */
package app

internal class BoundsObserver : PositionObserver, LocalsConsumer {
    private var boundsProvider: LayoutBounds? = null
    private var callback: ((LayoutBounds?) -> Unit)? = null

    override fun onPositioned(layoutCoordinates: LayoutBounds) {
        boundsProvider = layoutCoordinates
        if (layoutCoordinates.isAttached()) {
            if (boundsProvider?.isAttached() == true) {
                callback?.invoke(boundsProvider)
            }
        } else {
            callback?.invoke(null)
        }
    }

    override fun onLocalsUpdated(
        modifierInfo: LocalReadScope
    ) {
        val newCallback =
            modifierInfo
                .current(ObserverKeys.boundsCallbackKey())
                as ((LayoutBounds?) -> Unit)?
        if (newCallback == null) {
            // The outgoing callback gets null before it is replaced, so it is told the bounds are
            // gone.
            callback?.invoke(null)
        }
        callback = newCallback
    }
}
