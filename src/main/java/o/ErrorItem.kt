package o

/** An error message shown on a live session's screen. */
data class ErrorItem(val text: String)
