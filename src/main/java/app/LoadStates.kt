package app

import androidx.paging.LoadType

/**
 * Load states for the refresh, prepend and append loads.
 */
public data class LoadStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState
) {
    /**
     * Returns a copy that uses the given [LoadState] for the given [LoadType].
     */
    public fun withState(loadType: LoadType, state: LoadState): LoadStates =
        when (loadType) {
            // Returns a data-class copy; the receiver keeps its old states.
            LoadType.REFRESH -> copy(refresh = state)
            LoadType.APPEND -> copy(append = state)
            LoadType.PREPEND -> copy(prepend = state)
        }

    /**
     * Gets the [LoadState] associated with the given [LoadType].
     */
    public fun stateFor(loadType: LoadType): LoadState = when (loadType) {
        LoadType.REFRESH -> refresh
        LoadType.APPEND -> append
        LoadType.PREPEND -> prepend
    }

    internal companion object {
        /**
         * Starting value: all three load types share the same initial idle state.
         */
        internal val EMPTY = LoadStates(
            refresh = LoadState.Idle.initial,
            prepend = LoadState.Idle.initial,
            append = LoadState.Idle.initial
        )
    }
}
