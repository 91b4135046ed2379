/*
 * Passes only LiveSession values on to the downstream collector and drops every other value. Each
 * emit suspends until the downstream emit finishes.
 */
package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.FlowCollector

class LiveSessionFilterCollector<T>(private val downstream: FlowCollector<PictureInPictureActivities>) : FlowCollector<PictureInPictureActivities> {
    override suspend fun emit(value: PictureInPictureActivities) {
        if (value == PictureInPictureActivities.LiveSession) {
            downstream.emit(value)
        }
    }
}
