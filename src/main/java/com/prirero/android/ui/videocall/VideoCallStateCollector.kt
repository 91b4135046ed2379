/*
 * Routes each video call session event to the matching VideoCallFragment method. An unmute request
 * opens the dialog, while being kicked out or muted shows that state.
 */
package com.prirero.android.ui.videocall

import core.VideoCallSession
import kotlinx.coroutines.flow.FlowCollector

class VideoCallStateCollector(private val fragment: VideoCallFragment) : FlowCollector<VideoCallSession.Event> {
    override suspend fun emit(value: VideoCallSession.Event) {
        when (value) {
            VideoCallSession.UnmuteRequested -> fragment.showUnmuteDialog()
            VideoCallSession.KickedOut -> fragment.showKickedOut()
            VideoCallSession.Muted -> fragment.showMuted()
        }
    }
}
