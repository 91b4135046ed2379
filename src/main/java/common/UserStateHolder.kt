package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import o.UserInfoDeserializer

/**
 * The signed-in state as the app's lifecycle observer follows it: [liveData] is whether an event is open (it changes
 * as one is opened or closed), [userInfo] the open event's user (null without an event or a user).
 */
class UserStateHolder(private val events: UserInfoDeserializer) {
    val liveData: LiveData<Boolean> = events.eventUpdates.map { it != null }

    val userInfo: Map<String, Any>?
        get() = events.currentEvent?.user?.takeIf { it.isNotEmpty() }
}
