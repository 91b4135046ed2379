package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The live stream shown by one screen, from [start] to [release]: it loads the stream, its initial
 * state (questions, poll) and starts watching through the node's REST endpoints
 * (LiveStreamDataSource) from the main thread, takes the node's signals and the player's metadata through
 * LiveStreamSubscriber, posts questions, votes on them and answers polls, and stops watching on release. The stream
 * shown is also handed to the app's LiveStreamHolder (poll pushes are read against it).
 */
class LiveStreamSession(
    private val dataSource: LiveStreamDataSource = LiveStreamRepository(),
    private val subscriber: SignalListener = LiveStreamSubscriber(),
    private val events: UserInfoDeserializer = DatadogUserInfoProvider.eventRepository(),
    private val holder: app.LiveStreamHolder = DatadogUserInfoProvider.liveStreamHolder(),
    parentScope: CoroutineScope = core.PrireRoCore.prireRoScope,
) : LiveStreamView {

    private val scope = CoroutineScope(parentScope.coroutineContext + SupervisorJob())
    private val state = MutableStateFlow(LiveStreamRepositoryObject())
    private val status = MutableSharedFlow<Boolean>(extraBufferCapacity = 16)
    private val availability = MutableSharedFlow<Boolean>(extraBufferCapacity = 16)
    private var event: PrireRoEvent? = null
    private var liveStreamId: String = ""

    /** Set while the screen is paused; signals then pass every poll result. */
    @Volatile
    var paused: Boolean = false

    fun observeLiveStream(): StateFlow<LiveStreamRepositoryObject> = state.asStateFlow()

    /** Whether the stream is live, as the player's metadata says. */
    fun statusFlow(): Flow<Boolean> = status

    /** True when an update makes the stream available (published). */
    fun availabilityFlow(): Flow<Boolean> = availability

    fun start(liveStreamId: String) {
        this.liveStreamId = liveStreamId
        change { LiveStreamRepositoryObject(liveStreamId = liveStreamId) }
        val event = events.currentEvent ?: return
        this.event = event
        scope.launch {
            val stream = dataSource.getLiveStream(event, liveStreamId)
            if (stream is NetworkResult.Success && stream.data != null) {
                subscriber.start(this@LiveStreamSession, liveStreamId)
                onLiveStreamUpdated(stream.data)
            }
            loadInitialState(event)
            val interaction = dataSource.startWatching(event, liveStreamId)
            if (interaction is NetworkResult.Success) {
                updateInteractions(interaction = interaction.data)
            }
        }
    }

    private suspend fun loadInitialState(event: PrireRoEvent) {
        val result = dataSource.getInitialState(event, liveStreamId)
        if (result is NetworkResult.Success) {
            val initial = result.data
            change {
                it.copy(
                    questions = initial?.questions ?: it.questions,
                    questionsSortedByUpvotes = initial?.questionsSortedByUpvotes ?: it.questionsSortedByUpvotes,
                    poll = initial?.poll ?: it.poll,
                    hasLoadedInitialState = true
                )
            }
            // A running word cloud's counted words come on its results channel.
            val execution = state.value.poll?.pollExecution
            if (state.value.stream != null && execution?.type == Type.WORD_CLOUD) execution.id?.let(subscriber::subscribeWordCloud)
        }
    }

    suspend fun postQuestion(text: String, isAnonymous: Boolean): NetworkResult<Any> {
        val event = event ?: return NetworkResult.Error(IllegalStateException("no event"))
        return dataSource.postQuestion(event, liveStreamId, text, isAnonymous)
    }

    /** Upvotes the question [questionId], or takes this user's upvote on it back; the node counts the vote. */
    suspend fun voteOnQuestion(questionId: String): NetworkResult<Any> {
        val event = event ?: return NetworkResult.Error(IllegalStateException("no event"))
        val upvoted = questionId in state.value.upvotedQuestionsIds
        val vote = listOf(questionId)
        fun mark(upvote: Boolean) = change {
            it.copy(upvotedQuestionsIds = if (upvote) it.upvotedQuestionsIds + vote else it.upvotedQuestionsIds - vote)
        }
        // The vote holds at once, so that a tap before the node answers takes it back; a refused one is undone.
        mark(!upvoted)
        val result = dataSource.voteOnQuestion(event, liveStreamId, if (upvoted) emptyList() else vote, if (upvoted) vote else emptyList())
        if (result is NetworkResult.Error) mark(upvoted)
        return result
    }

    /** Sends the answers to the current poll execution; null when no execution runs. */
    suspend fun submitAnswers(answers: List<String>): NetworkResult<PollExecution>? {
        val event = event ?: return null
        val executionId = state.value.poll?.pollExecution?.id ?: return null
        val result = dataSource.submitPollAnswers(event, liveStreamId, executionId, answers)
        if (result is NetworkResult.Success && result.data != null) {
            change { it.copy(poll = it.poll?.copy(pollExecution = result.data)) }
        }
        return result
    }

    fun release() {
        event?.let { dataSource.stopWatching(it, liveStreamId) }
        subscriber.stop()
        scope.cancel()
        state.update { it.copy(hardRelease = true) }
        holder.flow().value = LiveStreamRepositoryObject()
    }

    private fun change(transform: (LiveStreamRepositoryObject) -> LiveStreamRepositoryObject) {
        state.update(transform)
        holder.flow().value = state.value
    }

    override fun retryLiveStreamIn(delayMillis: Long) {
        val event = event ?: return
        scope.launch {
            delay(delayMillis)
            val stream = dataSource.getLiveStream(event, liveStreamId)
            if (stream is NetworkResult.Success && stream.data != null) onLiveStreamUpdated(stream.data)
        }
    }

    override fun onLiveStreamUpdated(liveStream: LiveStream) {
        val wasPublished = state.value.stream?.isPublished == true
        change { it.copy(stream = liveStream) }
        subscriber.setPollsEnabled(liveStream.poll)
        if (!wasPublished && liveStream.isPublished) availability.tryEmit(true)
    }

    override fun onQuestionsLoaded(questions: List<Question>, questionsSortedByUpvotes: List<Question>) {
        change { it.copy(questions = questions, questionsSortedByUpvotes = questionsSortedByUpvotes) }
    }

    override fun updateInteractions(reload: Boolean, delayMillis: Long, interaction: Interaction?) {
        if (interaction != null) change { it.copy(interaction = interaction) }
        val event = event ?: return
        if (reload) {
            scope.launch {
                delay(delayMillis)
                val result = dataSource.startWatching(event, liveStreamId)
                if (result is NetworkResult.Success && result.data != null) change { it.copy(interaction = result.data) }
            }
        }
    }

    override fun retryPollIn(delayMillis: Long) {
        val event = event ?: return
        scope.launch {
            delay(delayMillis)
            loadInitialState(event)
        }
    }

    override fun onPollUpdated(poll: Poll?, showResults: Boolean) {
        change { it.copy(poll = poll) }
    }

    override fun onHiddenExecutions(hiddenExecutionsIds: List<*>) {
        change { if (it.poll?.pollExecution?.id in hiddenExecutionsIds) it.copy(poll = null) else it }
    }

    override fun isPaused(): Boolean = paused

    override fun setLive(isLive: Boolean) {
        status.tryEmit(isLive)
    }

    override fun state(): LiveStream.State? = state.value.stream?.state

    override fun onQuestionUpdated(question: Question?, isNew: Boolean) {
        change { it.copy(question = question) }
    }
}
