package o

/**
 * A listener of o.PlayerController (its listeners, as IPlayerControllerListener): the events that both of its kinds
 * take alike. The live stream's listeners (o.PlayerListener) take the text tracks and statistics as the controller
 * has them; the player view (o.PlayerEventsListener) takes any list and no null statistic.
 */
sealed interface PlayerControllerListener {
    fun onRenderedFirstFrame()

    fun onLoadingChanged(isLoading: Boolean)

    fun onMetaData(metadata: Map<*, *>)

    fun onMutedStateChanged(isMuted: Boolean)
}

/** Hands the player's text tracks to the listener, in the form its kind takes. */
fun PlayerControllerListener.onSubtitlesTracksInfoChanged(textTracks: List<Track>) = when (this) {
    is PlayerListener -> onSubtitlesTracksInfoChanged(textTracks)
    is PlayerEventsListener -> onSubtitlesTracksInfoChanged(textTracks as List<*>)
}

/** Hands the playback statistics to the listener; the player view gets an absent value as "". */
fun PlayerControllerListener.sendStatistics(
    sessionId: String,
    playlistId: String?,
    uri: String?,
    type: String?,
    codec: String?,
    resolution: String,
    bitrate: Int,
    bufferCount: Int,
    currentPosition: Long,
    playlistUri: String
) = when (this) {
    is PlayerListener ->
        sendStatistics(sessionId, playlistId, uri, type, codec, resolution, bitrate, bufferCount, currentPosition, playlistUri)
    is PlayerEventsListener ->
        sendStatistics(sessionId, playlistId ?: "", uri ?: "", type ?: "", codec ?: "", resolution, bitrate, bufferCount,
            currentPosition, playlistUri)
}
