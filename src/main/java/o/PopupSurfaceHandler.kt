/*
 * Applies surface transformation info for a preview surface request and builds a cached flow of
 * row data. The handler copies the crop rect, rotation, target rotation, request resolution and a
 * front-camera flag into the preview view's transform, sets a flag on the view, and then calls two
 * view methods in order. The companion chains PopupMappingFlow, a fold, PopupWriteFlow, tracker
 * start and completion hooks, and finally a shared flow held in the given scope.
 */
package o

import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraInternal
import androidx.camera.view.`PreviewView$3`

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class PopupSurfaceHandler(
    val previewCallback: `PreviewView$3`,
    val camera: CameraInternal,
    val surfaceRequest: SurfaceRequest,
) : SurfaceRequest.write {
    override fun IconCompatParcelizer(info: SurfaceRequest.read) {
        val parcelizer = this.previewCallback
        val internal = this.camera
        val request = this.surfaceRequest
        // The camera counts as front-facing when its reported value is 0.
        val frontFacing = internal.`MediaBrowserCompat$CustomActionResultReceiver`().read() == 0
        val transform = parcelizer.`this$0`.`MediaBrowserCompat$ItemReceiver`
        val resolution = request.read
        transform.cropRect = info.write()
        transform.rotationDegrees = info.IconCompatParcelizer()
        transform.targetRotation = info.RemoteActionCompatParcelizer()
        transform.resolution = resolution
        transform.isFrontCamera = frontFacing
        // The flag is set when the target rotation is -1 or the view's current implementation is a
        // TexturePreviewImplementation, and cleared otherwise, so each new info replaces the
        // previous decision.
        if (info.RemoteActionCompatParcelizer() == -1 || (parcelizer.`this$0`.IconCompatParcelizer != null && parcelizer.`this$0`.IconCompatParcelizer is TexturePreviewImplementation)) {
            parcelizer.`this$0`.AudioAttributesImplApi21Parcelizer = true
        } else {
            parcelizer.`this$0`.AudioAttributesImplApi21Parcelizer = false
        }
        // Both calls come after the transform and flag updates, so they see the new values.
        parcelizer.`this$0`.IconCompatParcelizer()
        parcelizer.`this$0`.read()
    }

    companion object {
        // Wraps each upstream value with the scope, folds consecutive values and shares the result in the scope.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> cacheInScope(flow: Flow<RowInfoHolder<T>>, scope: CoroutineScope): Flow<RowInfoHolder<T>> {
            val reduced = FlowOperators.runningReduce(PopupMappingFlow(flow, scope), PopupReduceLambda(null))
            // PopupWriteFlow turns each folded PopupScopedValue back into a RowInfoHolder.
            val tracked = PopupWriteFlow(reduced)
                .onStart(PopupTrackerStartLambda(null))
                .onCompletion(PopupTrackerCollectLambda(null))
            val function = PopupSharingLambda(null)
            // The unchecked cast restores the element type lost in the untyped middle stages.
            return SharedFlowHolder(scope, 1, tracked, function).flow as Flow<RowInfoHolder<T>>
        }
    }
}
