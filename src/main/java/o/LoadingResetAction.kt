package o

/**
 * Sets the loading state's search result flag back to false.
 */
internal class LoadingResetAction(
    private val loadingState: LoadingState
) : () -> Unit {
    override fun invoke() {
        // The loading flag is not touched here.
        loadingState.searchResult.setValue(false)
    }
}
