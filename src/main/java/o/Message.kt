package o

/**
 * UI event that carries a single string value.
 */
data class Message(
    val value: String,
) : UiEvent()
