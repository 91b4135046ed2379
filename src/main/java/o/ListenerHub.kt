package o

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The app-wide registry of the live stream player's event listeners (LiveStreamSubscriber adds itself while
 * started): registered on the app's player, it hands each player event on to them.
 */
object ListenerHub : PlayerListener {
    val listeners: MutableSet<PlayerEventListener> = CopyOnWriteArraySet()

    @JvmStatic
    fun registry(): ListenerHub = this.also { DatadogUserInfoProvider.playerManager().listeners.add(it) }

    @Suppress("UNCHECKED_CAST")
    override fun onMetaData(metadata: Map<*, *>) = listeners.forEach { it.onMetaData(metadata as Map<String, Any?>) }

    override fun onSubtitlesTracksInfoChanged(textTracks: List<Track>) =
        listeners.forEach { it.onSubtitlesTracksInfoChanged(textTracks) }

    override fun onRenderedFirstFrame() = listeners.forEach { it.onRenderedFirstFrame() }

    override fun onLoadingChanged(isLoading: Boolean) = listeners.forEach { it.onLoadingChanged(isLoading) }

    override fun onMutedStateChanged(isMuted: Boolean) = listeners.forEach { it.onMutedStateChanged(isMuted) }

    override fun sendStatistics(
        sessionId: String, playlistId: String?, uri: String?, type: String?, codec: String?, resolution: String,
        bitrate: Int, bufferCount: Int, currentPosition: Long, playlistUri: String
    ) = listeners.forEach {
        it.sendStatistics(sessionId, playlistId, uri, type, codec, resolution, bitrate, bufferCount, currentPosition, playlistUri)
    }
}
