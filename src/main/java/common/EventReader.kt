package common

/**
 * Read as the app is created and each time it comes to the front (ComponentManager). What it reads is in no file (the
 * sync's twin call, o/ResolveTagCoroutine's `EventParser.instance.read()`, is out as well), so [read] has nothing to
 * do yet.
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
