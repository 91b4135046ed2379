package common

import core.NavigationStore

/** The current event's navigation documents by id, as maps: core.NavigationStore under the name the offline home uses. */
object DocumentCache {
    @JvmStatic
    fun current(): DocumentCache = this

    @Suppress("UNCHECKED_CAST")
    fun documents(): Map<String, Map<String, Any>> =
        NavigationStore.instance.snapshot().navigations().filterValues { it is Map<*, *> } as Map<String, Map<String, Any>>
}
