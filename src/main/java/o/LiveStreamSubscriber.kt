/*
 * Subscribes to a live stream's real-time signal channels and passes parsed updates to a
 * LiveStreamView, and it also reacts to player metadata. start records the stream id and view,
 * registers with ListenerHub, and installs the liveStream, questions and interactions listeners.
 * setPollsEnabled(true) adds poll-executed, poll-update and hide-results listeners, and those open
 * per-execution result or word-cloud listeners. While polls are not enabled, onMetaData drives the
 * same poll flow from player metadata. currentExecution and currentQuestion keep the last
 * execution and question seen, so a new one can be told apart from a repeat. stop clears that
 * state, drops the view and removes all eight listeners; start must run first because the other
 * methods read the lateinit liveStreamId.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import com.prirero.android.utils.ObjectMapperFactory
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicReference
import app.AppWebSocket as SignalClient
import o.DatadogUserInfoProvider as SignalClientProvider
import o.Track as SubtitleUrlData

/**
 * The private constructor takes the signal client and mapper directly, and the no-argument
 * constructor below supplies both.
 */
class LiveStreamSubscriber private constructor(
    private val signalClient: SignalClient,
    val objectMapper: ObjectMapper
) : PlayerEventListener, SignalListener {
    /**
     * When true, onMetaData skips its poll handling, because the socket poll channels deliver
     * polls instead.
     */
    private var pollsEnabled: Boolean = false
    /**
     * Each channel field keeps its current listener so the matching method can remove it before
     * building a replacement, which leaves one listener of each kind on signalClient.
     */
    private var liveStreamChannel: SignalClient.SignalListener? = null
    private var pollExecutedChannel: SignalClient.SignalListener? = null
    private var interactionsChannel: SignalClient.SignalListener? = null
    private var pollResultsChannel: SignalClient.SignalListener? = null
    private var pollHideResultsChannel: SignalClient.SignalListener? = null
    private var questionsChannel: SignalClient.SignalListener? = null
    private var wordCloudChannel: SignalClient.SignalListener? = null
    private var pollUpdateChannel: SignalClient.SignalListener? = null
    /**
     * Set only in start; setPollsEnabled, subscribePollResults or subscribeWordCloud before start
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var liveStreamId: String
    /**
     * Nullable because stop clears it; listener callbacks that arrive later reach the view through
     * ?. and do nothing.
     */
    private var liveStreamView: LiveStreamView? = null
    /**
     * Written by the poll-update channel and by onMetaData, and read by the result listeners to
     * decide showResults; the hide-results listener ignores signals while it is null.
     */
    val currentExecution = AtomicReference<PollExecution?>()
    /**
     * Compared by id in onMetaData so a repeated question is not announced as new.
     */
    private val currentQuestion: AtomicReference<Question?> = AtomicReference<Question?>()
    /**
     * The same object that start adds to and stop removes from ListenerHub's listener list.
     */
    private val self = this


    constructor() : this(
        SignalClientProvider.signalClient(), ObjectMapperFactory.create()
    )

    override fun start(
        view: LiveStreamView, liveStreamId: String
    ) {
        this.liveStreamId = liveStreamId
        this.liveStreamView = view
        ListenerHub.registry().listeners.add(self)

        // Removing the previous listener first means calling start again replaces this channel
        // instead of stacking a second one.
        signalClient.removeListener(liveStreamChannel)
        liveStreamChannel = object : SignalClient.SignalListener(
            "liveStream_$liveStreamId", "liveStream/$liveStreamId/appUpdate"
        ) {
            override fun onSignalReconnected() {
                super.onSignalReconnected()
                // After a reconnect the view is asked to reload the stream after 5000, since
                // updates may have been missed while disconnected.
                liveStreamView?.retryLiveStreamIn(5000)
            }

            override fun onSignalReceived(signal: Map<String, *>) {
                super.onSignalReceived(signal)
                // Signals without a "liveStream" entry are ignored; the rest are converted to
                // LiveStream through Jackson.
                val liveStreamData = signal["liveStream"] ?: return
                val liveStream = objectMapper
                    .convertValue<LiveStream>(liveStreamData, object : TypeReference<LiveStream>() {})
                liveStreamView?.onLiveStreamUpdated(liveStream)
            }
        }
        signalClient.addListener(liveStreamChannel)

        signalClient.removeListener(questionsChannel)
        questionsChannel = object : SignalClient.SignalListener(
            "questions_$liveStreamId", "liveStream/$liveStreamId/questions"
        ) {
            override fun onSignalReceived(signal: Map<String, *>) {
                super.onSignalReceived(signal)
                // as? yields null for a missing or non-list value instead of throwing.
                val questions = signal["questions"] as? List<*>
                val questionsSortedByUpvotes = signal["questionsSortedByUpvotes"] as? List<*>
                // The view is called if either list is present, with the missing one passed as
                // empty; for example, a signal with only "questions" gives an empty upvote-sorted
                // list.
                if (questions != null || questionsSortedByUpvotes != null) {
                    liveStreamView?.onQuestionsLoaded(
                        objectMapper.convertValue(
                            questions ?: emptyList<Any?>(),
                            object : TypeReference<List<Question>>() {}),
                        objectMapper.convertValue(
                            questionsSortedByUpvotes ?: emptyList<Any>(),
                            object : TypeReference<List<Question>>() {})
                    )
                }
            }
        }
        signalClient.addListener(questionsChannel)

        signalClient.removeListener(interactionsChannel)
        interactionsChannel = object : SignalClient.SignalListener(
            "vm_interactions_$liveStreamId", "liveStream/$liveStreamId/interactions"
        ) {
            override fun onSignalReconnected() {
                super.onSignalReconnected()
                // A reconnect asks the view to refresh interactions, with true and 5000 as passed
                // here.
                liveStreamView?.updateInteractions(true, 5000)
            }

            override fun onSignalReceived(signal: Map<String, *>) {
                super.onSignalReceived(signal)
                // The whole signal map, not one entry of it, is converted to an Interaction.
                liveStreamView?.updateInteractions(
                    interaction = objectMapper.convertValue<Interaction?>(
                        signal,
                        object : TypeReference<Interaction>() {})
                )
            }
        }
        signalClient.addListener(interactionsChannel)
    }

    override fun stop() {
        // Clearing both references makes the first execution after a later start count as new:
        // previous id null differs from any non-null id, so showResults is true.
        currentExecution.set(null)
        currentQuestion.set(null)
        liveStreamView = null

        ListenerHub.registry().listeners.remove(self)

        signalClient.removeListener(liveStreamChannel)
        signalClient.removeListener(interactionsChannel)
        signalClient.removeListener(questionsChannel)
        signalClient.removeListener(pollExecutedChannel)
        signalClient.removeListener(pollUpdateChannel)
        signalClient.removeListener(wordCloudChannel)
        signalClient.removeListener(pollResultsChannel)
        signalClient.removeListener(pollHideResultsChannel)
    }

    /**
     * Passing false only stores the flag and leaves any poll listeners already registered in
     * place.
     */
    override fun setPollsEnabled(enabled: Boolean) {
        this.pollsEnabled = enabled
        if (enabled) {
            signalClient.removeListener(pollExecutedChannel)
            pollExecutedChannel = object : SignalClient.SignalListener(
                "poll_$liveStreamId", "$liveStreamId/poll/executed"
            ) {
                override fun onSignalReconnected() {
                    super.onSignalReconnected()
                    liveStreamView?.retryPollIn(5000)
                }

                override fun onSignalReceived(signal: Map<String, *>) {
                    super.onSignalReceived(signal)
                    val poll: Poll? = objectMapper.convertValue(
                        signal,
                        object : TypeReference<Poll>() {})
                    // Only a poll whose execution has an id opens a results channel, which is
                    // chosen by type; other types open nothing.
                    if (poll != null && poll.pollExecution?.id != null) {
                        when (poll.pollExecution?.type) {
                            Type.MULTIPLE_CHOICE -> subscribePollResults(poll.pollExecution?.id!!)
                            Type.WORD_CLOUD -> subscribeWordCloud(poll.pollExecution?.id!!)
                            else -> {}
                        }
                    }
                    // The view is updated even when poll is null or has no execution id, always
                    // with showResults true.
                    liveStreamView?.onPollUpdated(poll, true)
                }
            }
            signalClient.addListener(pollExecutedChannel)

            signalClient.removeListener(pollUpdateChannel)
            pollUpdateChannel = object : SignalClient.SignalListener(
                "poll_execution_update_$liveStreamId", "$liveStreamId/poll/execution/update"
            ) {
                override fun onSignalReceived(signal: Map<String, *>) {
                    super.onSignalReceived(signal)
                    val poll: Poll? =
                        objectMapper.convertValue(signal, object : TypeReference<Poll>() {})
                    // On the socket path this is the only place currentExecution is recorded; the
                    // executed channel above leaves it unchanged.
                    currentExecution.set(poll?.pollExecution)
                    liveStreamView?.onPollUpdated(poll, true)
                }
            }
            signalClient.addListener(pollUpdateChannel)

            signalClient.removeListener(pollHideResultsChannel)
            pollHideResultsChannel = object : SignalClient.SignalListener(
                "poll_hide-results_$liveStreamId", "$liveStreamId/poll/hide-results"
            ) {
                override fun onSignalReceived(signal: Map<String, *>) {
                    super.onSignalReceived(signal)
                    // Hide signals are dropped until an execution is known, and also when
                    // hiddenExecutionsIds is missing or not a list; runCatching discards any
                    // exception thrown by the view.
                    if (currentExecution.get() == null) return
                    val hiddenExecutionsIds = signal["hiddenExecutionsIds"] as? List<*> ?: return
                    runCatching { liveStreamView?.onHiddenExecutions(hiddenExecutionsIds) }
                }
            }
            signalClient.addListener(pollHideResultsChannel)
        }
    }

    /**
     * Opens the results channel for one execution id, replacing the one for any earlier execution.
     */
    override fun subscribePollResults(pollId: String) {
        signalClient.removeListener(pollResultsChannel)
        pollResultsChannel = object : SignalClient.SignalListener(
            "poll_$liveStreamId", "$liveStreamId/poll/results/$pollId"
        ) {
            override fun onSignalReceived(signal: Map<String, *>) {
                super.onSignalReceived(signal)
                val poll: Poll? = objectMapper
                    .convertValue(signal, object : TypeReference<Poll>() {})
                // While the view is not paused (or is null), results that are already shown or
                // whose voting is closed are dropped, so these reach the view only while it is
                // paused.
                if (liveStreamView?.isPaused() != true &&
                    (poll?.pollExecution?.showResults == true || poll?.pollExecution?.votingClosed == true)
                ) {
                    return
                }
                // True for a different execution or for the first switch to showing results. For
                // example, current id "a" and incoming "b" gives true; both "a" with current
                // showResults null and incoming true gives true; both "a" with both true gives
                // false.
                val showResults =
                    currentExecution.get()?.id != poll?.pollExecution?.id ||
                            (currentExecution.get()?.showResults != true && poll?.pollExecution?.showResults == true)
                liveStreamView?.onPollUpdated(poll, showResults)
            }
        }
        signalClient.addListener(pollResultsChannel)
    }

    /**
     * Same filtering and showResults rule as subscribePollResults, applied to word-cloud results
     * for one execution id.
     */
    override fun subscribeWordCloud(pollId: String) {
        signalClient.removeListener(wordCloudChannel)
        wordCloudChannel = object : SignalClient.SignalListener(
            "word_cloud_$liveStreamId", "$liveStreamId/word-cloud/results/$pollId"
        ) {
            override fun onSignalReceived(signal: Map<String, *>) {
                super.onSignalReceived(signal)
                val poll: Poll? =
                    objectMapper.convertValue(signal, object : TypeReference<Poll>() {})
                if (liveStreamView?.isPaused() != true &&
                    (poll?.pollExecution?.showResults == true || poll?.pollExecution?.votingClosed == true)
                ) {
                    return
                }
                val showResults =
                    currentExecution.get()?.id != poll?.pollExecution?.id ||
                            (currentExecution.get()?.showResults != true && poll?.pollExecution?.showResults == true)
                liveStreamView?.onPollUpdated(poll, showResults)
            }
        }
        signalClient.addListener(wordCloudChannel)
    }

    override fun onMetaData(metadata: Map<String, Any?>?) {
        DebugLog.log("metadata: $metadata")
        (metadata?.get("is_live") as? Boolean)?.let { liveStreamView?.setLive(it) }
        if (metadata != null) {
            if (!pollsEnabled) {
                // metadata["poll"] is wrapped as the pollExecution of a Poll; a missing or non-map
                // value gives a null execution and falls to the else branch.
                val poll: Poll = objectMapper.convertValue(
                    mapOf("pollExecution" to metadata["poll"] as? Map<*, *>),
                    object : TypeReference<Poll>() {})
                val pollExecution = poll.pollExecution
                // An execution is kept while voting is open or once results are shown; a closed
                // execution without results clears the poll.
                if (pollExecution != null && (!pollExecution.votingClosed || pollExecution.showResults == true)) {
                    // getAndSet returns the previous execution for the comparisons below while
                    // storing the new one.
                    val previousPollExecution = currentExecution.getAndSet(pollExecution)
                    val showResults =
                        previousPollExecution?.id != pollExecution.id ||
                                (previousPollExecution?.showResults != true && pollExecution.showResults == true)

                    when (pollExecution.type) {
                        Type.MULTIPLE_CHOICE -> {
                            // The channel is resubscribed only when the id changes, so repeated
                            // metadata for the same execution keeps the existing listener.
                            if (previousPollExecution?.id != pollExecution.id) {
                                subscribePollResults(pollExecution.id!!)
                            }
                            liveStreamView?.onPollUpdated(poll, showResults)
                        }

                        Type.WORD_CLOUD -> {
                            if (previousPollExecution?.id != pollExecution.id) {
                                subscribeWordCloud(pollExecution.id!!)
                            }
                            // is this a new execution? if so, show results.
                            val showResults =
                                previousPollExecution?.id != pollExecution.id ||
                                        (previousPollExecution?.showResults != true && pollExecution.showResults == true)

                            // same execution without results: only update while the stream state is PUBLISHED
                            val skipUpdate =
                                pollExecution.showResults != true &&
                                        previousPollExecution?.id == pollExecution.id &&
                                        liveStreamView?.state() != LiveStream.State.PUBLISHED

                            // For example, the same word-cloud id arriving again without results
                            // while the state is not PUBLISHED is skipped; a new id or showResults
                            // true always updates.
                            if (!skipUpdate) {
                                liveStreamView?.onPollUpdated(poll, showResults)
                            }
                        }

                        else -> {}
                    }
                } else {
                    // Clearing the execution makes the next poll count as new; only the word-cloud
                    // listener is removed here.
                    currentExecution.set(null)
                    liveStreamView?.onPollUpdated(null, false)
                    signalClient.removeListener(wordCloudChannel)
                }
            }
            // The qna entry is handled whether or not polls are enabled.
            val questionData = metadata.get("qna")
            var question: Question? = null
            if (questionData != null) {
                // A conversion failure is swallowed and leaves question null, which is reported to
                // the view as no question.
                runCatching {
                    question = objectMapper.convertValue<Question?>(
                        questionData,
                        object : TypeReference<Question>() {})
                }
            }
            // currentQuestion is not reset here, so if the same id comes back after a gap it is
            // still treated as the same question.
            if (question == null) {
                liveStreamView?.onQuestionUpdated(null, false)
                return
            }
            val previousQuestion = currentQuestion.getAndSet(question)
            // The second argument is true only when the id changed; a first question with a null
            // id compares equal to the empty previous value and is passed as not new.
            val sameQuestion = previousQuestion?.id == question?.id
            liveStreamView?.onQuestionUpdated(question, !sameQuestion)
        }
    }

    /**
     * This player callback and the ones below it have empty bodies; of the player callbacks, only
     * onMetaData acts on what it receives.
     */
    override fun onSubtitlesTracksInfoChanged(subtitleInfo: List<SubtitleUrlData>?) {
    }

    override fun onRenderedFirstFrame() {

    }

    override fun onLoadingChanged(isLoading: Boolean) {

    }

    override fun onMutedStateChanged(isMuted: Boolean) {

    }

    /**
     * Statistics events are accepted and discarded.
     */
    override fun sendStatistics(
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
    ) {

    }

    class ViewState {
        @JvmField
        var title: String? = null
        @JvmField
        var subtitle: String? = null
        @JvmField
        var startTime: Long = 0
        @JvmField
        var elapsed: Long = 0
        @JvmField
        var pageSize: Int = 0
        @JvmField
        var retryCount: Int = 0
        @JvmField
        var maxRetries: Int = 0
        @JvmField
        var counts: IntArray? = null
        @JvmField
        var countsByIndex: TreeMap<Int, Int>? = null

        private constructor()

        constructor(
            title: String?,
            subtitle: String?,
            startTime: Long,
            pageSize: Int,
            retryCount: Int,
            maxRetries: Int,
            counts: IntArray?,
            countsByIndex: TreeMap<Int, Int>?
        ) {
            this.title = title
            this.subtitle = subtitle
            this.startTime = startTime
            // elapsed always starts at 0 rather than being taken from an argument.
            elapsed = 0
            this.pageSize = pageSize
            this.retryCount = retryCount
            this.maxRetries = maxRetries
            this.counts = counts
            this.countsByIndex = countsByIndex
        }
    }
}
