/*
 * Declares one callback through which a RemoteFiltersEvent reaches an implementer.
 */
package app

interface RemoteFiltersListener {
    fun onEvent(event: RemoteFiltersEvent)
}
