/*
 * A flow that, on each collect, collects upstream through a LiveSessionFilterCollector wrapping
 * the caller's collector. As a result, the caller only ever receives LiveSession values.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveSessionFlow(private val upstream: Flow<PictureInPictureActivities>) : Flow<PictureInPictureActivities> {
    override suspend fun collect(collector: FlowCollector<PictureInPictureActivities>) {
        upstream.collect(LiveSessionFilterCollector<PictureInPictureActivities>(collector))
    }
}
