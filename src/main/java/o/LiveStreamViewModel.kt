/*
 * Backs a live stream screen, turning the session's stream object, the event data and the poll ids
 * the user can no longer answer into one UI state flow that the view observes. Construction reads
 * the stream id from saved state, starts the session and registers two player listeners: one
 * relabels subtitle tracks, the other reports playback statistics. Two other channels reach the
 * view: questionsState, a growing list of one-off markers, and resourceBoolean, the alerts waiting
 * to be shown. Question and poll actions call into the session and append to those lists.
 * onCleared undoes the registrations made in init and releases the session.
 */
package o

import android.graphics.Color
import android.os.Bundle
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.savedstate.SavedStateRegistryOwner
import androidx.transition.Transition
import o.AppLog as Logger
import o.ClassResolver as ReflectionLoader
import o.DatadogUserInfoProvider as DependencyProvider
import o.DatadogUserInfoProvider.playerManager
import o.PlayerController as PlayerManager
import o.StreamUiState as LiveStreamUiState
import o.TemplateRenderer as Templates
import o.TranslationProvider as StringProvider
import o.UserInfoDeserializer as EventRepository
import shared.EventTracker as EventSink
import shared.EventTracker as EventWriter

/**
 * Every collaborator except the saved state handle has a default from DependencyProvider. With
 * isPreview true, init skips reading saved state, starting the session and adding listeners, so
 * navDoc stays null and liveStreamId is never assigned.
 */
class LiveStreamViewModel(
    stackViewState: SavedStateHandle,
    private val liveStreamSession: LiveStreamSession = DependencyProvider.liveStreamSession(),
    eventRepository: EventRepository = DependencyProvider.eventRepository(),
    val strings: StringProvider = DependencyProvider.translator(),
    private val executor: AppScriptsExecutor = DependencyProvider.appScriptsExecutor(),
    val eventSink: EventSink = EventSink.getInstance(),
    private val eventWriter: EventWriter = DependencyProvider.eventTracker(),
    private val helper: ContrastModeHelper = DependencyProvider.contrastModeHelper(),
    isPreview: Boolean = false
) : ViewModel() {

    /**
     * Overwritten on every emission of the combine in init, and false whenever the stream object
     * has no stream.
     */
    var qnaModerationEnabled: Boolean = false
    var selectedPosition: Int = 0
    var lastTimestamp: Long = 0L
    /**
     * Also refreshed on every combine emission; viewListener reads it to turn caption track labels
     * into display names.
     */
    var liveCaptionsLabels: Map<String, String>? = null
    var isExpanded: Boolean = false

    /**
     * Poll execution ids treated as already answered. It is one input of the combine, so adding an
     * id recomputes metadataState. In the code shown, only the answer-limit error in submitAnswers
     * writes to it.
     */
    private val selectedFlow: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    /**
     * Listeners and actions read its current value directly, so they see whatever the session last
     * published, even before metadataState has caught up.
     */
    val liveStreamState: StateFlow<LiveStreamRepositoryObject> = liveStreamSession.observeLiveStream()

    /**
     * Each update copies the list and appends one marker, so items accumulate in order. Nothing in
     * this class removes them.
     */
    val questionsState = MutableStateFlow<List<ListItem>>(emptyList())
    val questionsFlow: StateFlow<List<ListItem>> = questionsState.asStateFlow()

    /**
     * Compose state holding the alerts to show. postQuestion and submitAnswers append to it, and
     * removeAnswer drops entries by id.
     */
    val resourceBoolean = mutableStateOf<List<AlertMessage>>(emptyList())
    /**
     * Subtitle tracks offered to the UI, or null when no track is left after filtering.
     */
    val resourceCallback = mutableStateOf<List<Track>?>(null)

    /**
     * Of its callbacks, only the subtitle one does any work. It is added to the player's listeners
     * in init and removed in onCleared.
     */
    private val viewListener = object : PlayerListener {
        override fun onSubtitlesTracksInfoChanged(textTracks: List<Track>) {
            // Caption labels are only applied when the stream is not live or live captions are enabled
            val labels = (liveCaptionsLabels ?: emptyMap()).takeIf {
                // A live stream needs liveCaptionsEnabled to be true. Any other state always
                // passes. When the check fails, labels is null and resourceCallback keeps its
                // previous value.
                if (LiveStream.State.LIVE == liveStreamState.value.stream?.state) {
                    LiveStream.State.LIVE == liveStreamState.value.stream?.state &&
                        liveStreamState.value.stream?.liveCaptionsEnabled == true
                } else {
                    true
                }
            }
            if (labels != null) {
                val tracks = textTracks.map { track ->
                    val trackLabel = track.label
                    // Example: with labels {"caption_en": "English"}, a track labelled
                    // "caption_en" becomes "English". A track with an empty label and language
                    // "de" gets Locale("de").displayLanguage, whose wording follows the device's
                    // default locale.
                    val label = if (trackLabel != null && trackLabel.contains("caption_")) {
                        labels.getOrDefault(trackLabel, trackLabel)
                    } else if (trackLabel.isNullOrEmpty() && !track.language.isNullOrEmpty()) {
                        Locale(track.language!!).displayLanguage
                    } else {
                        trackLabel
                    }
                    Track(track.id, label, track.language, track.selected)
                }.filterNot {
                    val label = it.label
                    label != null && label.contains("caption_")
                }
                // An empty result is stored as null rather than as an empty list.
                resourceCallback.value = tracks.ifEmpty { null }
            }
        }

        override fun onLoadingChanged(isLoading: Boolean) {}

        override fun onMetaData(metadata: Map<*, *>) {}

        override fun onMutedStateChanged(isMuted: Boolean) {}

        override fun onRenderedFirstFrame() {}

        override fun sendStatistics(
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
        ) {}
    }

    /**
     * Only sendStatistics does work here: it joins the player's figures with the stream's
     * analytics params into a LiveStreamEvent.
     */
    private val cleanupHolder = object : PlayerListener {
        override fun sendStatistics(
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
        ) {
            val stream = liveStreamState.value.stream
            // Without a stream object, the statistics are dropped and nothing is sent.
            if (stream != null) {
                val documentType = stream.analyticParams?.get("document_type") as? String
                // documentType may stay null, while documentId falls back to an empty string. A
                // value that is not a String counts as missing.
                val documentId = stream.analyticParams?.get("document_id") as? String ?: ""
                val networkType = NetworkInfoProvider.connectionType()
                val playerEvent = LiveStreamEvent.PlayerEvent(
                    LiveStreamEvent.PlayerEvent.Source(uri, type),
                    bufferCount,
                    currentPosition
                )
                val event = LiveStreamEvent(
                    documentId,
                    documentType,
                    playerEvent,
                    LiveStreamEvent.NetworkInfo(networkType),
                    playlistId,
                    sessionId,
                    bitrate,
                    codec,
                    resolution,
                    listOf(playlistUri)
                )
                val sink = eventSink
                // The event goes to the sink only when EventSink.shouldTrack accepts it.
                if (EventSink.shouldTrack(event)) {
                    sink.track(event)
                }
            }
        }

        override fun onLoadingChanged(isLoading: Boolean) {}

        override fun onMetaData(metadata: Map<*, *>) {}

        override fun onMutedStateChanged(isMuted: Boolean) {}

        override fun onRenderedFirstFrame() {}

        override fun onSubtitlesTracksInfoChanged(textTracks: List<Track>) {}
    }

    /**
     * Comes from the saved state, and is null in preview or when the stored value is not a
     * WebViewNavDoc.
     */
    private var navDoc: WebViewNavDoc? = null
    private lateinit var liveStreamId: String

    /**
     * Both values are assigned once in init and then read inside every combine emission.
     */
    private val contextName: String
    private val queueName: String

    internal val metadataState: StateFlow<LiveStreamUiState>

    /**
     * Property initializers and init blocks run in declaration order, so this map is assigned before
     * the init block below starts the eager combine, whose trackState may already write to it.
     */
    private val labelsMap: MutableMap<String, String> = LinkedHashMap()

    init {
        // The first input of the combine below, keyed by the current event's appEIDPID.
        val eventsFlow = eventRepository.observeEvents(eventRepository.event.appEIDPID)

        if (!isPreview) {
            navDoc = stackViewState.get<Any>("nav_doc") as? WebViewNavDoc
            // The id comes first from the explicit key, then from the nav doc, and is an empty
            // string when both are missing. The session is started with whichever value wins.
            liveStreamId = stackViewState.get<String>("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY")
                ?: navDoc?.liveStreamId
                ?: ""
            liveStreamSession.start(liveStreamId)
            // Both listeners are paired with removals in onCleared. If they were left registered,
            // the player would keep calling into a cleared model.
            playerManager().listeners.add(viewListener)
            playerManager().listeners.add(cleanupHolder)
            TrackingContext.getInstance().scope.tags.set("liveStreamId", liveStreamId)
        }

        // The event's user is converted by Jackson into a plain map so the template renderer can
        // fill placeholders from it. Without an event, the map is empty.
        val user = if (eventRepository.hasEvent()) {
            ObjectMapperFactory.getObjectMapper()
                .convertValue(eventRepository.event.user, object : TypeReference<Map<String, Any>>() {})
        } else {
            emptyMap()
        }

        // Empty when there is no event or when NodeApi.eventUrl returns null.
        contextName = if (eventRepository.hasEvent()) {
            val nodeUrl = eventRepository.event.nodeUrl
            val eid = eventRepository.event.eid
            // the attachments of the event's node, where the questions' pictures are
            NodeApi.eventUrl(nodeUrl, eid, "attachment") ?: ""
        } else {
            ""
        }

        // The translated "qna.empty" text, rendered once with the user map. qnaState receives it
        // as the text to show for an empty queue.
        queueName = Templates.render(strings.translate("qna.empty"), user)

        // Only true values append a StreamStatusEvent, and false emissions are ignored. The
        // collection lives in viewModelScope and stops when the model is cleared.
        liveStreamSession.statusFlow().filter { it }.onEach {
            questionsState.update { list -> list.toMutableList().apply { add(StreamStatusEvent) } }
        }.launchIn(viewModelScope)

        // Works the same way as the status flow above, but appends a StreamAvailabilityEvent for
        // each true availability emission.
        liveStreamSession.availabilityFlow().filter { it }.onEach {
            questionsState.update { list -> list.toMutableList().apply { add(StreamAvailabilityEvent) } }
        }.launchIn(viewModelScope)

        // Recomputes whenever events, the stream object or the answered poll ids emit. Eager
        // sharing starts collecting at once, with Idle as the value until the first
        // emission.
        metadataState = combine(eventsFlow, liveStreamState, selectedFlow) { events, repositoryObject, answeredIds ->
            if (repositoryObject.hardRelease) {
                questionsState.update { list -> list.toMutableList().apply { add(HardReleaseEvent) } }
            }
            qnaModerationEnabled = repositoryObject.stream?.qnaModerationEnabled ?: false
            liveCaptionsLabels = repositoryObject.stream?.liveCaptionsLabels

            val doc = navDoc
            val emptyText = queueName
            val baseUrl = contextName
            val eventActive = eventRepository.hasActiveEvent()
            // The appearance is read at emission time, so a theme switch shows up only at the next
            // emission of one of the three inputs.
            val isDark = helper.appearance == ContrastModeHelper.Appearance.Dark

            Logger.debug(repositoryObject.toString())

            val stream = repositoryObject.stream
            // The branch order matters. A stream-less stream wins even when it is pending, and a
            // pending stream wins over the third-party test. The StreamLess and third-party
            // branches take the id from stream.id, while the other two take liveStreamId, or an
            // empty string when it is absent.
            val uiState: LiveStreamUiState = if (stream != null) {
                if (stream.streamLess) {
                    val id = stream.id
                    val qna = qnaState(repositoryObject, emptyText, baseUrl, events)
                    val content = streamContent(repositoryObject, events)
                    val poll = pollState(repositoryObject, answeredIds)
                    val hasLoadedInitialState = repositoryObject.hasLoadedInitialState
                    val theme = streamTheme(repositoryObject, isDark)
                    LiveStreamUiState.StreamLess(
                        id = id, navDoc = doc, qnaUiState = qna, interactionsUiState = content, pollUiState = poll,
                        translationUiState = theme, shouldShowUserInitials = eventActive,
                        hasLoadedInitialState = hasLoadedInitialState
                    )
                } else if (LiveStream.State.PENDING == stream.state) {
                    // In this branch, the slot that later branches fill with finished is always
                    // true, and the clapping slot is false.
                    val id = repositoryObject.liveStreamId ?: ""
                    val url = stream.url ?: ""
                    val playable = PlayerManager.isSupportedUrl(stream.url)
                    val cookies = stream.cookies
                    val state = stream.state
                    val startTime = stream.startTime?.toLong() ?: 0L
                    val theme = streamTheme(repositoryObject, isDark)
                    val qna = qnaState(repositoryObject, emptyText, baseUrl, events)
                    val content = streamContent(repositoryObject, events)
                    val poll = pollState(repositoryObject, answeredIds)
                    val hasLoadedInitialState = repositoryObject.hasLoadedInitialState
                    // True only when an id exists and the stream is both published and live. The
                    // same rule repeats in the later branches.
                    val canJoin = repositoryObject.liveStreamId != null && stream.isPublished && stream.isLive
                    LiveStreamUiState.Studio(
                        id, url, playable, false, doc, state, true, startTime, qna, content, poll, theme,
                        cookies, eventActive, hasLoadedInitialState, false, canJoin
                    )
                } else if (LiveStream.Provider.THIRD_PARTY == stream.provider && !PlayerManager.isSupportedUrl(stream.url)) {
                    val id = stream.id
                    val url = stream.url ?: ""
                    val cookies = stream.cookies
                    val state = stream.state
                    // Unlike in the default branch, FINISHED alone marks this stream finished.
                    // Here the playable slot is false, and the slot after hasLoadedInitialState is
                    // true only in this branch.
                    val finished = stream.state == LiveStream.State.FINISHED
                    val startTime = stream.startTime?.toLong() ?: 0L
                    val theme = streamTheme(repositoryObject, isDark)
                    val qna = qnaState(repositoryObject, emptyText, baseUrl, events)
                    val content = streamContent(repositoryObject, events)
                    val poll = pollState(repositoryObject, answeredIds)
                    val hasLoadedInitialState = repositoryObject.hasLoadedInitialState
                    val canJoin = repositoryObject.liveStreamId != null && stream.isPublished && stream.isLive
                    LiveStreamUiState.Studio(
                        id, url, false, false, doc, state, finished, startTime, qna, content, poll, theme,
                        cookies, eventActive, hasLoadedInitialState, true, canJoin
                    )
                } else {
                    val id = repositoryObject.liveStreamId ?: ""
                    val url = stream.url ?: ""
                    val playable = PlayerManager.isSupportedUrl(stream.url)
                    val cookies = stream.cookies
                    val state = stream.state
                    // Example: a FINISHED stream without hardRelease is not yet finished here,
                    // whereas in the third-party branch it would be.
                    val finished = stream.state == LiveStream.State.FINISHED && repositoryObject.hardRelease
                    val startTime = stream.startTime?.toLong() ?: 0L
                    // Clapping is enabled only when the stream allows it, the resolved session
                    // type is REMOTE and the state is LIVE.
                    val clapping = stream.clapping &&
                        stream.resolvedSessionType == LiveStream.SessionType.REMOTE &&
                        stream.state == LiveStream.State.LIVE
                    val theme = streamTheme(repositoryObject, isDark)
                    val qna = qnaState(repositoryObject, emptyText, baseUrl, events)
                    val content = streamContent(repositoryObject, events)
                    val poll = pollState(repositoryObject, answeredIds)
                    val hasLoadedInitialState = repositoryObject.hasLoadedInitialState
                    val canJoin = repositoryObject.liveStreamId != null && stream.isPublished && stream.isLive
                    LiveStreamUiState.Studio(
                        id, url, playable, clapping, doc, state, finished, startTime, qna, content, poll, theme,
                        cookies, eventActive, hasLoadedInitialState, false, canJoin
                    )
                }
            } else {
                LiveStreamUiState.Idle
            }
            // Analytics run inside the combine, before stateIn publishes the value, so every
            // computed state is tracked even if no one collects it.
            trackState(uiState)
            uiState
        }.stateIn(viewModelScope, SharingStarted.Eagerly, LiveStreamUiState.Idle)
    }

    /**
     * This is a suspend function, so the caller's scope decides cancellation. Success adds the
     * "posted" alert only when showConfirmation is true, Error always adds the error alert, and
     * any other result adds nothing.
     */
    suspend fun postQuestion(text: String, isAnonymous: Boolean, showConfirmation: Boolean = true) {
        val result = liveStreamSession.postQuestion(text, isAnonymous)
        if (result is NetworkResult.Success) {
            if (showConfirmation) {
                resourceBoolean.value = resourceBoolean.value + AlertMessage(strings.translate("qna.input.posted"))
            }
        }
        if (result is NetworkResult.Error) {
            resourceBoolean.value = resourceBoolean.value + AlertMessage(strings.translate("qna.input.error"))
        }
    }

    /** A tap on a question's upvote: it upvotes the question, or takes the upvote back. */
    fun upvoteQuestion(questionId: String) {
        // Launched in viewModelScope, so it is cancelled if the model is cleared before the call
        // completes.
        viewModelScope.launch { liveStreamSession.voteOnQuestion(questionId) }
    }

    /**
     * Returns before doing anything when the current state is a Studio whose streamState is
     * PUBLISHED. Otherwise SubmitStartedEvent is appended at once, before the network call.
     * SubmitFinishedEvent follows on Success or Error, and a null result appends nothing further.
     */
    fun submitAnswers(answers: List<String>, successAlert: AlertMessage? = null, useServerError: Boolean = false) {
        if (LiveStream.State.PUBLISHED == (metadataState.value as? LiveStreamUiState.Studio)?.streamState) {
            return
        }
        questionsState.update { list -> list.toMutableList().apply { add(SubmitStartedEvent) } }
        viewModelScope.launch {
            val result = liveStreamSession.submitAnswers(answers)
            if (result != null) {
                if (result is NetworkResult.Success) {
                    questionsState.update { list -> list.toMutableList().apply { add(SubmitFinishedEvent) } }
                    if (successAlert != null) {
                        resourceBoolean.value = resourceBoolean.value + successAlert
                    }
                }
                if (result is NetworkResult.Error) {
                    val exception = result.exception
                    val httpCode = result.httpCode
                    // The exception message is parsed as a JSON object. Any parse failure,
                    // including an empty message, leaves body null.
                    val body = runCatching {
                        ObjectMapperFactory.getObjectMapper()
                            .readValue(exception.message ?: "", object : TypeReference<Map<String, Any>>() {})
                    }.getOrNull()
                    var error = body?.get("error") as? String
                    // The server's error code is only used for a 400 response when requested
                    if (!(httpCode != null && httpCode.toInt() == 400 && useServerError)) {
                        error = null
                    }
                    val errorCode = error ?: ""
                    questionsState.update { list -> list.toMutableList().apply { add(SubmitFinishedEvent) } }
                    val alerts = resourceBoolean.value
                    val alert: AlertMessage
                    // Example: a 400 response with useServerError true and the body
                    // {"error":"ANSWER_LIMIT_EXCEEDED"} gives the limit alert. The same body with
                    // a 500 response, or with useServerError false, gives the generic polling
                    // error.
                    if (errorCode == "ANSWER_LIMIT_EXCEEDED") {
                        alert = AlertMessage("live-stream.polling.alert.you_cannot_submit_more")
                        // Marking the current poll execution as answered re-runs the combine, so
                        // pollState sees it. With no poll execution, an empty string is added
                        // instead.
                        selectedFlow.update { ids ->
                            val answeredIds = ids.toMutableSet()
                            answeredIds.add(liveStreamState.value.poll?.pollExecution?.id ?: "")
                            answeredIds.toList()
                        }
                    } else {
                        alert = if (errorCode == "ANSWER_CONTAINS_BLOCKED_WORDS") {
                            AlertMessage("live-stream.polling.alert.blockedWords")
                        } else {
                            AlertMessage("live-stream.polling.error")
                        }
                    }
                    resourceBoolean.value = alerts + alert
                }
            }
        }
    }

    /**
     * Sets the tracking tags to the string "null", removes both listeners added in init and
     * releases the session.
     */
    public override fun onCleared() {
        super.onCleared()
        TrackingContext.getInstance().scope.tags.set("liveStreamId", "null")
        TrackingContext.getInstance().scope.tags.set("session", "null")
        playerManager().listeners.remove(viewListener)
        playerManager().listeners.remove(cleanupHolder)
        liveStreamSession.release()
    }

    /**
     * Keeps every alert whose id differs, so an unknown id leaves the list unchanged.
     */
    fun removeAnswer(id: Long) {
        resourceBoolean.value = resourceBoolean.value.filter { it.id != id }
    }

    fun requestInteraction(): Boolean {
        // True only for a Studio, interactive state whose stream is not stream-less. Only in
        // that case is StreamViewEvent appended.
        val isInteractive = (metadataState.value as? LiveStreamUiState.Studio)?.hasContent ?: false
        val stream = liveStreamState.value.stream
        val isContentVisible = stream != null && !stream.streamLess && isInteractive
        if (isContentVisible) {
            questionsState.update { list -> list.toMutableList().apply { add(StreamViewEvent) } }
        }
        return isContentVisible
    }

    /**
     * A view event is sent only when the value stored for a key changes. Example: the same
     * highlighted question on ten emissions is sent once. A poll that moves from "poll-execution"
     * to "poll-execution-result" is sent twice. labelsMap is never cleared, so dedupe lasts for
     * the model's lifetime.
     */
    private fun trackView(key: String, newValue: String) {
        if (labelsMap[key] == newValue) return
        labelsMap[key] = newValue
        eventWriter.track(PrireRoAnalyticsEvent("view", key, newValue))
    }

    /**
     * Takes the highlighted question and the poll state from either a StreamLess or a Studio
     * state. Idle produces no events.
     */
    private fun trackState(state: LiveStreamUiState) {
        val question: Question? = when (state) {
            is LiveStreamUiState.StreamLess -> state.qnaUiState?.highlightedQuestion
            is LiveStreamUiState.Studio -> state.qnaUiState?.highlightedQuestion
            else -> null
        }
        val pollState = when (state) {
            is LiveStreamUiState.StreamLess -> state.pollUiState
            is LiveStreamUiState.Studio -> state.pollUiState
            else -> null
        }
        if (question != null) {
            trackView(question.id, "live_qna_question")
        }
        if (pollState != null) {
            val type = if (pollState.resultsReleased) "poll-execution-result" else "poll-execution"
            // A poll state without an id shares the single key "unknown" with any other id-less
            // poll.
            trackView(pollState.id ?: "unknown", type)
        }
    }

    class NamedTransition(var name: String?, var transition: Transition?)

    /**
     * Passes only the saved state handle, so every other dependency comes from its default and
     * isPreview is false. Creating the model this way therefore starts the session and registers
     * both listeners.
     */
    class Factory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            return LiveStreamViewModel(handle) as T
        }
    }
}
