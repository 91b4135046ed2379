package o

/** The user's own actions that the app notes (leaving a live stream). */
class InternalUserActionListener {
    fun onLeaveLiveStream(liveStreamId: String) {
        ErrorLogger.debug("LiveStream", "left live stream $liveStreamId")
    }
}
