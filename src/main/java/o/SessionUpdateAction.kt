/*
 * Suspend callback that ignores the emitted activities value and only asks the session updater to
 * update.
 */
package o

import com.prirero.android.di.PictureInPictureActivities

class SessionUpdateAction(private val session: SessionUpdater) : suspend (PictureInPictureActivities) -> Unit {
    override suspend fun invoke(activities: PictureInPictureActivities) {
        session.update()
    }
}
