package com.prirero.android.utils.analytics.events

/**
 * A live stream's playback report: the stream's document, the player's source, buffering and position, the
 * network type, the playlist and the played rendition (bitrate, codec, resolution).
 */
class LiveStreamEvent(
    documentId: String,
    documentType: String?,
    val player: PlayerEvent,
    val network: NetworkInfo,
    val playlistId: String?,
    sessionId: String?,
    val bitrate: Int,
    val codec: String?,
    val resolution: String,
    val playlistUris: List<String>,
) : PrireRoAnalyticsEvent("live_stream_evt", documentId, documentType, sessionId = sessionId) {

    class PlayerEvent(val source: Source, val bufferCount: Int, val currentPosition: Long) {
        class Source(val uri: String?, val type: String?)
    }

    class NetworkInfo(val type: String?)
}
