package o

/**
 * The side menu's state (o.MenuViewModel): its rows once built, whether they are loading, whether the profile row
 * shows, the connectivity, whether a refresh is running (isFresh) or was forced by the user (isForced), and the
 * messages to show once each (UpdatingMessage, StatusRow), in the order they came.
 */
data class MenuState<T>(
    val isLoading: Boolean = false,
    val showProfile: Boolean = false,
    val items: List<Any> = emptyList(),
    val rows: T? = null,
    val isOnline: Boolean = true,
    val isFresh: Boolean = false,
    val isForced: Boolean = false,
)

/** The message shown when new translations came in: the menu's texts are being updated. */
object UpdatingMessage

/** A message shown by its translation key ("sync.success", "sync.cooldown"). */
data class StatusRow(val missingTranslation: String)
