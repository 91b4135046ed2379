package o

import androidx.savedstate.SavedStateRegistry
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle host that also exposes its saved-state registry.
 */
interface SavedStateHost : LifecycleOwner {
    val savedStateRegistry: SavedStateRegistry
}
