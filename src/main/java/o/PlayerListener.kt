package o

/**
 * A listener of the live stream's player (o/PlayerController calls these, as IPlayerControllerListener):
 * first frame, loading, ID3 metadata, mute, text tracks and the playback statistics it reports.
 */
interface PlayerListener {
    fun onRenderedFirstFrame()

    fun onLoadingChanged(isLoading: Boolean)

    fun onMetaData(metadata: Map<*, *>)

    fun onMutedStateChanged(isMuted: Boolean)

    fun onSubtitlesTracksInfoChanged(textTracks: List<Track>)

    fun sendStatistics(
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
    )
}
