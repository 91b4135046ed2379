package shared

import androidx.fragment.app.FragmentManager
import o.AppStartTimeProvider
import o.FragmentManagerTask

object PostResumeHandler {
    /** After the host has resumed, runs the start-time task on its fragment manager. */
    fun handle(fragmentManager: FragmentManager) {
        AppStartTimeProvider.post(FragmentManagerTask(AppStartTimeProvider.getInstance(), fragmentManager))
    }
}
