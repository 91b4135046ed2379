/*
 * Wraps one ExoPlayer that plays DASH, HLS or progressive URLs through an OkHttp-backed data
 * source, and relays player events to a set of listeners. load builds a media source for a new
 * URL, or only seeks and resumes when the URL is the current one, and builds a new player if
 * release has run. The player callbacks count buffering stalls, pass on tagged ID3 JSON metadata,
 * rebuild the subtitle track list, and start a new reporting session on play or seek. A coroutine
 * sends statistics to the listeners right away and then every 30 seconds while playing, reading
 * the stall counter and session id that the callbacks update.
 */
package o

import android.content.Context
import android.net.Uri

import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.PlaybackStatsListener
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.DebugTextViewHelper
import com.google.android.exoplayer2.util.Util

import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import o.PlayerControllerListener as IPlayerControllerListener
import o.Track as SubtitleTrackInfo
import o.UserInfoDeserializer as JsonSupport

/**
 * When scope is null no reporting job is ever launched; client's own cookie jar serves as the
 * fallback and still stores response cookies.
 */
class PlayerController(private val context: Context, private val scope: CoroutineScope?, client: OkHttpClient) {
    /**
     * Reassigned by load after release, so a reference taken earlier can point at a released
     * player.
     */
    var player: ExoPlayer
    var isPrepared = false
    /**
     * Every player callback and statistics report iterates this set; being a set, one listener
     * object is held only once.
     */
    val listeners: MutableSet<IPlayerControllerListener> = mutableSetOf()

    /** The live stream's listener: setting it swaps it among [listeners]. */
    var listener: PlayerListener? = null
        set(value) { swapListener(field, value); field = value }

    /** The session player's listener, swapped among [listeners] the same way. */
    var callback: PlayerEventsListener? = null
        set(value) { swapListener(field, value); field = value }

    private fun swapListener(old: IPlayerControllerListener?, new: IPlayerControllerListener?) {
        old?.let { listeners.remove(it) }
        new?.let { listeners.add(it) }
    }
    /**
     * load compares against this to choose between a full reload and a seek-and-resume; clear
     * nulls it so the next load reloads.
     */
    var currentUrl: String? = null;
    /**
     * When non-null this list is sent on every request in place of the client's cookie jar; it is
     * read per request, so a later load takes effect without rebuilding the data source factory.
     */
    var cookies: List<Cookie>? = null;
    private val dataSourceFactory: DefaultDataSource.Factory
    private var statsListener: PlaybackStatsListener? = null;
    private var playbackJob: Job? = null;
    /**
     * Counts entries into buffering; zeroed by load and by each report, so every report carries
     * the stalls since the previous one.
     */
    private val stallCount = AtomicInteger(0);
    /**
     * Replaced with a fresh UUID on each load, on each start of playback and on each seek.
     */
    private val sessionId = AtomicReference(UUID.randomUUID().toString());
    private var debugHelper: DebugTextViewHelper? = null;
    /**
     * Set by release and checked by load to decide whether to build a new player.
     */
    private var playerReleased = false;


    init {
        player = createPlayer(context)
        val userAgent = Util.getUserAgent(context, "PrireRo")
        val httpClient = client.newBuilder().cookieJar(object : CookieJar {
            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                // Here cookies is the controller's property, since this method has no parameter of
                // that name.
                return cookies ?: client.cookieJar.loadForRequest(url)
            }

            // The parameter shadows the property: response cookies go to the original client's jar
            // and never into the override list.
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                client.cookieJar.saveFromResponse(url, cookies)
            }

        }).build()
        // DefaultDataSource serves local schemes itself and hands http(s) requests to the OkHttp
        // factory.
        val dataSourceFactory = DefaultDataSource.Factory(
            context,
            OkHttpDataSource.Factory(httpClient).setUserAgent(userAgent)
        )
        this.dataSourceFactory = dataSourceFactory
    }

    private fun createPlayer(context: Context): ExoPlayer {
        val sPlayer =
            ExoPlayer.Builder(context)
                .build()
        // One listener per player translates ExoPlayer events into calls on every controller
        // listener.
        sPlayer.addListener(object : Player.Listener {

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                listeners.forEach { it.onRenderedFirstFrame() }
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                super.onIsLoadingChanged(isLoading)
                listeners.forEach { it.onLoadingChanged(isLoading) }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // The buffering after prepare in load is counted too, because load zeroes the
                // counter before calling prepare.
                if (playbackState == Player.STATE_BUFFERING) {
                    stallCount.incrementAndGet();
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                if (isPlaying) {
                    // A new session id and an immediate report; the report loop then runs while
                    // playback continues.
                    restartSession();
                }
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                super.onPositionDiscontinuity(oldPosition, newPosition, reason)
                // Only seeks restart the session; other discontinuities such as auto transitions
                // do not.
                if (Player.DISCONTINUITY_REASON_SEEK == reason) {
                    restartSession();
                }
            }


            override fun onMetadata(metadata: Metadata) {
                super.onMetadata(metadata)
                try {
                    for (i in 0 until metadata.length()) {
                        val metadataEntry: Metadata.Entry = metadata.get(i);
                        if (metadataEntry is TextInformationFrame) {
                            // Only ID3 text frames whose JSON has tag_id "prirero_metadata" reach
                            // listeners. A frame that fails to parse ends the loop, so later
                            // entries in the same Metadata are skipped.
                            val parsed = JsonSupport.objectMapper
                                .readValue(
                                    metadataEntry.value,
                                    object : TypeReference<Map<String, Any?>>() {})
                            if ("prirero_metadata" == parsed["tag_id"]) {
                                listeners.forEach { it.onMetaData(parsed) };
                            }
                        }
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // Falling behind a live window is retried by preparing again; other errors are not
                // passed to listeners.
                if (error.cause is BehindLiveWindowException) {
                    sPlayer.prepare();
                }
            }

            override fun onTracksChanged(tracks: Tracks) {
                super.onTracksChanged(tracks)
                // Only the first format of each text group is described, and groups with neither
                // label nor language are dropped; the id is the group's hashCode, which
                // selectTrack matches later.
                val textTracks = tracks.groups.asSequence().filter {
                    it.type == C.TRACK_TYPE_TEXT && it.length > 0 && (it.mediaTrackGroup.getFormat(0).label != null || it.mediaTrackGroup.getFormat(
                        0
                    ).language != null)
                }.map { track ->
                    val format = track.mediaTrackGroup.getFormat(0)
                    SubtitleTrackInfo(
                        track.mediaTrackGroup.hashCode(),
                        format.label,
                        format.language,
                        track.isSelected
                    );
                }
                    .toList()
                // Sent even when the list is empty, so listeners can clear their subtitle menus.
                listeners.forEach { it.onSubtitlesTracksInfoChanged(textTracks) }
            }

        })

        return sPlayer
    }

    fun setMuted(mute: Boolean) {
        // Unmuting always sets volume 1, so any other earlier volume is not restored.
        player.volume = if (mute) 0f else 1f
        listeners.forEach { it.onMutedStateChanged(mute) }
    }

    fun setRepeatOne(enable: Boolean) {
        player.repeatMode = if (enable) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    /**
     * Each call resets statistics, session id and stalls and tries an immediate report. Calling it
     * twice with the same URL only seeks, if a start position is given, and resumes; the cookies
     * argument is then ignored.
     */
    fun load(
        url: String,
        startPositionMsMsec: Long? = null,
        cookies: MutableMap<String, Any?>? = null
    ) {
        // A released player is replaced only when the URL differs from currentUrl.
        if (currentUrl != url && playerReleased) {
            player = createPlayer(context);
            playerReleased = false;
        }
        // One PlaybackStatsListener per load, so the combined play time used for live reports
        // counts from this load.
        this.statsListener?.let { player.removeAnalyticsListener(it) }
        val statsListener = PlaybackStatsListener(true) { _, _ -> }
        player.addAnalyticsListener(statsListener)
        this.statsListener = statsListener;
        sessionId.set(UUID.randomUUID().toString());
        startReporting(true);
        stallCount.set(0);
        if (currentUrl != url) {
            currentUrl = url;
            val uri = Uri.parse(url)

            // Each entry becomes "name=value" parsed against the URL; entries that fail to parse
            // are dropped, and if none remain the override is cleared so the client's jar is used.
            // A null or empty map keeps the previous override.
            if (cookies?.isNotEmpty() == true) {
                val toList =
                    cookies.entries.mapNotNull { Cookie.parse(uri.toString().toHttpUrl(), "${it.key}=${it.value}") }
                        .toList();
                this.cookies = if (toList.isEmpty()) null else toList
            }

            // This is the MediaSource represent the media to be played.
            val mediaSource = when (val type = Util.inferContentType(uri, null)) {
                // Chosen by inferContentType from the path: "a.mpd" gives DASH, "a.m3u8" gives
                // HLS, "a.mp4" gives OTHER (progressive); types such as SmoothStreaming throw
                // below.
                C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(
                        MediaItem.fromUri(uri)
                    )
                C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(
                        MediaItem.fromUri(uri)
                    )
                C.CONTENT_TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(
                        MediaItem.fromUri(uri)
                    )
                else -> {
                    throw IllegalStateException("Unsupported type: $type")
                }
            }
            // Prepare the player with the source.
            player.playWhenReady = true;
            player.setMediaSource(mediaSource);
            // Seeking before prepare sets where playback starts.
            startPositionMsMsec?.let { player.seekTo(it) }
            player.prepare();

        } else {
            startPositionMsMsec?.let {
                player.seekTo(it)
            }
            player.playWhenReady = true
        }
    }

    /**
     * A group that is no longer among the current tracks, for example after a reload, is silently
     * not selected; otherwise its first track replaces any override for the text type.
     */
    fun selectTrack(track: SubtitleTrackInfo) {
        player.currentTracks.groups.find {
            track.id == it.mediaTrackGroup.hashCode()
        }?.let {
            player.trackSelectionParameters =
                player.trackSelectionParameters
                    .buildUpon()
                    .setOverrideForType(
                        TrackSelectionOverride(
                            it.mediaTrackGroup, 0
                        )
                    ).build();
        }
    }

    fun pause() {
        player.playWhenReady = false;
    }

    fun play() {
        player.playWhenReady = true
    }

    fun isLive(): Boolean {
        return player.isCurrentMediaItemLive || player.isCurrentMediaItemDynamic
    }

    /** Whether the player view drops its play, pause, seek and buffering controls: a live stream has none. */
    fun hidesPlaybackControls(): Boolean = isLive()

    /**
     * Unlike release, it also forgets the URL and cookie override, so the next load builds a new
     * player and a new source even for the same URL.
     */
    fun clear() {
        currentUrl = null;
        cookies = null;
        release();
    }

    /**
     * After this the player must not be used until load, with a different URL, builds a new one.
     */
    fun release() {
        playbackJob?.cancel();
        statsListener?.let { player.removeAnalyticsListener(it) }
        statsListener = null;
        isPrepared = false;
        playerReleased = true;
        debugHelper?.stop();
        debugHelper = null;
        player.release()
    }

    private fun restartSession() {
        sessionId.set(UUID.randomUUID().toString());
        startReporting(true);
    }

    // Sends playback statistics to the listeners, then again every 30 seconds while playing.
    private fun startReporting(instant: Boolean) {
        // The loop continues by calling itself, which cancels the finishing job and launches the
        // next delayed one, so at most one report job is scheduled at a time.
        playbackJob?.cancel();
        playbackJob = scope?.launch {
            if (!instant) {
                delay(30 * 1000);
            }
            // When not playing nothing is sent and the chain stops until play, a seek or load
            // starts it again.
            if (player.isPlaying) {
                val videoFormat = player.videoFormat;
                if (videoFormat != null) {
                    // For HLS the container type can be missing from the video format, so it is
                    // taken from the variant whose URL matches the media playlist.
                    val mimeType = videoFormat.containerMimeType ?: variantMimeType(player.currentManifest)
                    // Outside HLS baseUri is empty, its last path segment is null, and the name
                    // falls back to the format id.
                    val baseUri = baseUriOf(player.currentManifest) ?: "";
                    val uri = Uri.parse(baseUri);
                    // For a base URI ending in "video_720.m3u8" the name is "video_720".
                    val presentationName =
                        uri.lastPathSegment?.let { lastPathSegment ->
                            lastPathSegment.split(".").firstOrNull()
                        } ?: videoFormat.id;
                    // Video "avc1.64001f" with audio "mp4a.40.2" gives "avc1.64001f,mp4a.40.2";
                    // with no audio format the video codecs stand alone.
                    val codecs =
                        videoFormat.codecs.let { codec -> player.audioFormat?.let { "$codec,${it.codecs}" } ?: codec };
                    val bitrate = videoFormat.bitrate;
                    val resolution = "${videoFormat.width}x${videoFormat.height}";
                    val stalls = stallCount.getAndSet(0);
                    // The reported position in seconds is total play time since load for live
                    // streams, else the current position, so 95,400 ms becomes 95.
                    for (listener in listeners)
                        listener.sendStatistics(
                            sessionId.get(),
                            presentationName,
                            currentUrl,
                            mimeType,
                            codecs,
                            resolution,
                            bitrate,
                            stalls,
                            if (isLive()) (statsListener?.combinedPlaybackStats?.totalPlayTimeMs
                                ?: 0L) / 1000 else player.currentPosition / 1000,
                            baseUri
                        )
                }
                startReporting(false);
            }
        }
    }

    companion object {
        @JvmStatic
        fun isSupportedUrl(url: String?): Boolean {
            return url?.let {
                val path = Uri.parse(it).path;
                path != null && (path.endsWith(".mpd") || path.endsWith(".m3u8") || path.endsWith(
                    ".mp4"
                ))
            } ?: false
        }

        /**
         * Returns the base URI of the HLS media playlist now playing; any other manifest, or none,
         * gives null.
         */
        private fun baseUriOf(manifest: Any?): String? =
            if (manifest is HlsManifest) manifest.mediaPlaylist.baseUri
            else null;

        // Container MIME type of the multivariant playlist variant that is currently playing.
        private fun variantMimeType(manifest: Any?): String? =
            if (manifest is HlsManifest) {
                // Null when no variant URL equals the media playlist's base URI or that variant
                // has no format.
                val uri = Uri.parse(manifest.mediaPlaylist.baseUri);
                manifest.multivariantPlaylist.variants.find { uri == it.url }?.format?.containerMimeType
            } else {
                null;
            }
    }
}
