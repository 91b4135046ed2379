package common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The app-wide states the screens follow: where the navigation stands, and the app's (process) lifecycle. */
object AppStateProvider {
    private val navigation = NavigationStates()

    @JvmStatic
    fun navigation(): NavigationStates = navigation

    /** The lifecycle of the whole app: started while any of its activities is. */
    @JvmStatic
    val lifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle

    class NavigationStates {
        private val flow = MutableSharedFlow<NavigationState>(extraBufferCapacity = 1)

        fun states(): Flow<NavigationState> = flow

        fun emit(state: NavigationState): Boolean = flow.tryEmit(state)
    }
}
