package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Which screen may go on in picture-in-picture (a video call or a live session), and the closing of
 * one by the user, which the others follow through [callClosedManualFlow] (no screen of the build closes one).
 */
class PictureInPictureManager {
    @Volatile
    var currentActivity: PictureInPictureActivities? = null
        private set

    private val closed = MutableSharedFlow<PictureInPictureActivities>(extraBufferCapacity = 1)
    val callClosedManualFlow: SharedFlow<PictureInPictureActivities> get() = closed

    fun setCurrentActivity(activity: PictureInPictureActivities) {
        currentActivity = activity
    }

    fun enableFor(activity: PictureInPictureActivities) = setCurrentActivity(activity)
}
