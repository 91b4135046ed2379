package o

/** A text track of the played stream (subtitles, captions): its group's id, label, language, whether it is selected. */
data class Track(
    val id: Int,
    val label: String?,
    val language: String?,
    val selected: Boolean,
)
