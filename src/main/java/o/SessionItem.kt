package o

/** An item appended to a live session's screen: OPEN, a document is being opened. */
enum class SessionItem {
    OPEN
}
