package o

/** A connection as the bottom bar tells it apart: online, still being set up, offline, or limited. */
enum class ConnectionState {
    Online,
    Pending,
    Offline,
    Limited,
}
