/*
 * Runs when the preview surface is released. It detaches this stream observer from the preview
 * view and marks the stream idle, cancels the observer's pending future, and finally passes the
 * observer to a call on the camera.
 */
package o

import androidx.camera.core.impl.CameraInternal
import androidx.camera.view.PreviewView
import androidx.camera.view.`PreviewView$3`

class PopupCleanupTask(
    val previewCallback: `PreviewView$3`,
    val streamObserver: StreamStateObserver,
    val camera: CameraInternal,
) : PreviewImplementation.OnSurfaceReleasedListener {
    override fun onSurfaceReleased() {
        val parcelizer = previewCallback
        val observer = streamObserver
        val internal = camera
        val haptic = parcelizer.`this$0`.AudioAttributesCompatParcelizer
        // Clears the reference only while it still holds this observer.
        while (true) {
            // Only the task that actually clears the reference sets the stream to IDLE. If another
            // observer has already replaced this one, the loop exits and leaves that observer's
            // state alone.
            if (haptic.compareAndSet(observer, null)) {
                observer.updateStreamState(PreviewView.StreamState.IDLE)
                break
            } else if (haptic.get() != observer) {
                break
            }
        }
        val future = observer.pendingFuture
        if (future != null) {
            // Cancelling with false does not interrupt work that is already running. Nulling the
            // field afterwards keeps a second release from cancelling the same future again.
            future.cancel(false)
            observer.pendingFuture = null
        }
        internal.`MediaBrowserCompat$ItemReceiver`().AudioAttributesCompatParcelizer(observer)
    }
}
