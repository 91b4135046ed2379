package app

/**
 * Events that the remote filters screen delivers through a RemoteFiltersListener.
 */
interface RemoteFiltersEvent
