package o

/**
 * A listener of the live stream's player (o/PlayerController calls these, through o.PlayerControllerListener):
 * first frame, loading, ID3 metadata and mute (from o.PlayerControllerListener), text tracks and the playback
 * statistics it reports.
 */
interface PlayerListener : PlayerControllerListener {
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
