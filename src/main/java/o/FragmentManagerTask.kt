package o

import androidx.fragment.app.FragmentManager

/** Runs on the main thread after a start or a window change: restarts the start timer . */
class FragmentManagerTask(private val provider: AppStartTimeProvider, private val fragmentManager: FragmentManager) : Runnable {
    override fun run() {
        if (fragmentManager.isDestroyed) return
        provider.start()
    }
}
