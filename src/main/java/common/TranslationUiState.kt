package common

/**
 * UI state holding the url of a translation
 *
 */
internal data class TranslationUiState(
        @JvmField val url: String?,
)
