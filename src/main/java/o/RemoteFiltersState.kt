package o

/**
 * The remote filters screen's state: loading, the values offered for each facet, the values picked, and whether
 * the groups show opened.
 */
data class RemoteFiltersState(
    val loading: Boolean = false,
    val filters: Map<String, List<String>> = emptyMap(),
    val selected: Map<String, List<String>> = emptyMap(),
    val expanded: Boolean = false,
)
