package common

/**
 * Read as the app is created and each time it comes to the front (ComponentManager), and as an event's load ends
 * (o.EventUploadCoroutine, o/ResolveTagCoroutine's `EventParser.instance.read()`). What it reads is in no file, so
 * [read] has nothing to do yet.
 */
class EventReader private constructor() {
    fun read() {
    }

    /** [read] under the name the sync calls it by, as it ends. */
    fun refresh() = read()

    companion object {
        @JvmStatic
        val instance = EventReader()
    }
}
