package o

/**
 * Only shouldShowUserInitials has no default, so every construction must pass it.
 */
data class UiState<T>(
	val data: T? = null,
	private val error: String? = null,
	val loading: Boolean = false,
	val refreshing: Boolean = false,
	val syncing: Boolean = false,
	val isOnline: Boolean = true,
	val shouldShowUserInitials: Boolean,
	val events: List<UiEvent> = emptyList(),
)
