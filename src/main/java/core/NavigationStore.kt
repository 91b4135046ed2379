package core

import o.CurrentEventProvider

/**
 * The navigation documents of the current event ("navs" of its bootstrap data, stored as the event's allNavs), by
 * id. The sync hands them over with [setNavigation]; until it does (or after null), the current event's own are read.
 */
class NavigationStore private constructor() {
    @Volatile
    private var navigations: Map<String, Any?>? = null

    fun setNavigation(navs: Map<String, Any?>?) {
        navigations = navs
    }

    /** The documents as they are now. */
    fun snapshot(): Snapshot = Snapshot(navigations ?: CurrentEventProvider.getInstance().currentEvent?.allNavs ?: emptyMap())

    class Snapshot(private val navigations: Map<String, Any?>) {
        fun navigations(): Map<String, Any?> = navigations
    }

    companion object {
        @JvmStatic
        val instance: NavigationStore = NavigationStore()
    }
}
