package o

/**
 * A listener of the live stream player's events as LiveStreamSubscriber takes them (the ID3
 * "prirero_metadata" frames drive its polls and highlighted question); registered in ListenerHub.
 */
interface PlayerEventListener {
    fun onMetaData(metadata: Map<String, Any?>?)

    fun onSubtitlesTracksInfoChanged(subtitleInfo: List<Track>?)

    fun onRenderedFirstFrame()

    fun onLoadingChanged(isLoading: Boolean)

    fun onMutedStateChanged(isMuted: Boolean)

    fun sendStatistics(
        sessionId: String?,
        mediaId: String?,
        gameId: String?,
        userId: String?,
        clientId: String?,
        deviceId: String?,
        eventId: Int,
        eventSequence: Int,
        eventTimestamp: Long,
        eventPayload: String?
    )
}
