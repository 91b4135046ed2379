package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the VideoCall value to the downstream collector.
class VideoCallFilter<T>(private val collector: FlowCollector<PictureInPictureActivities>) : FlowCollector<PictureInPictureActivities> {
    override suspend fun emit(value: PictureInPictureActivities) {
        // For any other value this returns at once, and the downstream collector gets no emission.
        if (value == PictureInPictureActivities.VideoCall) {
            collector.emit(value)
        }
    }
}
