package o

/** The translations tab of a live session: the address of its live captions page (common.TranslationUiState's url). */
data class TranslationsUiState(@JvmField val url: String?)
