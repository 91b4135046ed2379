/*
 * Declares a measuring contract with four intrinsic-size queries and one measure call, and nests a
 * Runnable that checks how a DeferrableSurface ended. The runnable first makes a blocking get call
 * on one of the surface's members. Only if that succeeds does it call two static members of
 * DeferrableSurface. Any exception along the way is rethrown as IllegalArgumentException, with the
 * surface's closed flag and use count in the message.
 */
package o

import androidx.camera.core.impl.DeferrableSurface

interface PlatformThemeCallbacks {
    /**
     * All four intrinsic queries share the same scope type and measurable list and return an Int,
     * so one implementation can serve width and height.
     */
    fun minIntrinsicWidth(intrinsicMeasureScope: `ElevationOverlayKt$LocalAbsoluteElevation$1`, list: List<IntrinsicSizeMeasurable>, i: Int): Int
    fun maxIntrinsicWidth(intrinsicMeasureScope: `ElevationOverlayKt$LocalAbsoluteElevation$1`, list: List<IntrinsicSizeMeasurable>, i: Int): Int
    fun minIntrinsicHeight(intrinsicMeasureScope: `ElevationOverlayKt$LocalAbsoluteElevation$1`, list: List<IntrinsicSizeMeasurable>, i: Int): Int
    fun maxIntrinsicHeight(intrinsicMeasureScope: `ElevationOverlayKt$LocalAbsoluteElevation$1`, list: List<IntrinsicSizeMeasurable>, i: Int): Int
    fun measure(measureScope: `ModalBottomSheetKt$ModalBottomSheetLayout$1`, list: List<`MenuKt$DropdownMenuContent$3`>, j: Long): `MenuKt$DropdownMenuContent$alpha$2`

    /**
     * Waits for the surface's termination and fails loudly if it terminated with an error.
     */
    class SurfaceTerminationCheck(
        val surface: DeferrableSurface,
        val details: String
    ) : Runnable {
        override fun run() {
            val surface = this.surface
            try {
                // If this get throws, the two static calls below are skipped and the catch reports
                // the surface instead.
                surface.`MediaBrowserCompat$MediaItem`.get()
                // Because it is called on the class, this decrement changes a counter shared by
                // every DeferrableSurface, not just this one.
                DeferrableSurface.`MediaBrowserCompat$CustomActionResultReceiver`.decrementAndGet()
                DeferrableSurface.AudioAttributesImplApi21Parcelizer.get()
            } catch (e: Exception) {
                // The message's fields are read while holding this surface's lock object. Throwing
                // from inside the block still releases the lock.
                synchronized(surface.`MediaBrowserCompat$SearchResultReceiver`) {
                    throw IllegalArgumentException(
                        String.format(
                            "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                            surface,
                            surface.`MediaBrowserCompat$ItemReceiver`,
                            surface.`MediaSessionCompat$ResultReceiverWrapper`
                        ),
                        e
                    )
                }
            }
        }
    }
}
