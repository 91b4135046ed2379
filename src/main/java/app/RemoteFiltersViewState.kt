/*
 * Holds the filter panel's loading flag, error text, available values per filter, chosen values,
 * and expand-all setting.
 */
package app

data class RemoteFiltersViewState (
    val loading: Boolean = false,
    val error: String = "",
    val filters: Map<String, List<String>> = emptyMap(),
    val selectedFilters: Map<String, List<String>> = emptyMap(),
    val expandAll: Boolean = false
) {
    companion object {
        /**
         * A null selection keeps the current one, and expandAll is always reset to false.
         */
        fun copyWithSelectedFilters(state: RemoteFiltersViewState, selected: Map<String, List<String>>?) : RemoteFiltersViewState {
                return RemoteFiltersViewState(
                    state.loading,
                    state.error,
                    state.filters,
                    selected ?: state.selectedFilters,
                    false
                )
            }
    }
}
