/*
 * Declares one source of the camera SessionConfig, plus a nested ViewTags interface that combines
 * several listener, handler and Closeable contracts under one shared tag constant.
 */
package app

import androidx.camera.core.impl.SessionConfig
import com.google.common.collect.MapMakerInternalMap
import java.io.Closeable

/**
 * Provides the camera session configuration.
 */
interface SessionConfigProvider {
    fun sessionConfig(): SessionConfig

    interface ViewTags : SimpleChannelFlowEmitter, Closeable, MapMakerInternalMap.CustomActionResultReceiver,
        MessagingViewListener, MessagingViewHandler {
        companion object {
            const val VIEW_TAG = "MessagingView"
        }
    }
}
