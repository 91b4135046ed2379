package o

/**
 * Lifecycle host that also exposes its saved-state registry.
 */
interface SavedStateHost : LifecycleHost {
    val savedStateRegistry: SavedStateStore
}
