package o

import androidx.savedstate.SavedStateRegistry as SavedStateStore
import androidx.lifecycle.LifecycleOwner as LifecycleHost

/**
 * Lifecycle host that also exposes its saved-state registry.
 */
interface SavedStateHost : LifecycleHost {
    val savedStateRegistry: SavedStateStore
}
