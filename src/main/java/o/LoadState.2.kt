package o

/**
 * Sealed, so a when over these four states needs no else branch.
 */
sealed class LoadState {
    object Idle : LoadState()
    object Loading : LoadState()
    object Loaded : LoadState()
    object Failed : LoadState()
}
