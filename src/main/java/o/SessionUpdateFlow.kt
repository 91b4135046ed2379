/*
 * Wraps an activity flow so each collector sees only VideoCall values, filtered by VideoCallFilter
 * as the source flow is collected.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionUpdateFlow(private val flow: Flow<PictureInPictureActivities>) : Flow<PictureInPictureActivities> {
    override suspend fun collect(collector: FlowCollector<PictureInPictureActivities>) {
        flow.collect(VideoCallFilter<PictureInPictureActivities>(collector))
    }
}
