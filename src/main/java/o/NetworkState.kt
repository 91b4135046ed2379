package o

/** Whether the device has a network connection. */
enum class NetworkState {
    Online,
    Offline,
}
