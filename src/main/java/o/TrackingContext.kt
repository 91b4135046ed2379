package o

import java.util.concurrent.ConcurrentHashMap

/** The context that the app's reports carry: tags by name (the live stream shown, the session), set by the screens. */
class TrackingContext private constructor() {
    class Scope {
        val tags: MutableMap<String, String> = ConcurrentHashMap()
    }

    val scope = Scope()

    companion object {
        private val instance = TrackingContext()

        @JvmStatic
        fun getInstance(): TrackingContext = instance
    }
}
