/*
 * Holds pull-to-refresh state: animatable progress starting at 0, a queue serializing offset
 * changes, and snapshot flags for refreshing and loading.
 */
package o

class RefreshState(
    isRefreshing: Boolean
) {
    val progress: AnimatedValue<Float, AnimationVector1D> =
        AnimatedValue(0f, VectorConverters.vectorConverter(Float.Companion), 0.01f)
    val mutex: MutationQueue = MutationQueue()
    val isRefreshing = SnapshotStates.mutableStateOf(isRefreshing, null)
    val isLoading = SnapshotStates.mutableStateOf(false, null)
}
