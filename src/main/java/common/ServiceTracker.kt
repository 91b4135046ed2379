package common

import android.util.Log

/** Counts the app's services as they are created (the job service reports each new instance). */
class ServiceTracker private constructor() {
    @Volatile
    var createdServices: Int = 0
        private set

    fun onServiceCreated() {
        createdServices++
        Log.d("ServiceTracker", "services created: $createdServices")
    }

    companion object {
        @JvmStatic
        val instance: ServiceTracker = ServiceTracker()
    }
}
