/*
 * Declares the live stream calls made against an event: reading a stream and its initial state,
 * asking and voting on questions, answering polls, starting and stopping watching, and checking
 * targeting. Every call takes the event first.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution

/**
 * The live-stream endpoints of an event's node, as LiveStreamRepository serves them: every suspend
 * call gives a NetworkResult, stopWatching only sends.
 */
interface LiveStreamDataSource {
    suspend fun getLiveStream(event: PrireRoEvent, liveStreamId: String): NetworkResult<LiveStream>

    suspend fun getInitialState(event: PrireRoEvent, liveStreamId: String): NetworkResult<InitialState>

    suspend fun postQuestion(event: PrireRoEvent, liveStreamId: String, question: String, anonymous: Boolean): NetworkResult<Any>

    suspend fun submitPollAnswers(event: PrireRoEvent, liveStreamId: String, pollId: String, answers: List<String>): NetworkResult<PollExecution>

    suspend fun startWatching(event: PrireRoEvent, liveStreamId: String): NetworkResult<Interaction>

    /**
     * It neither suspends nor returns a result, so a caller cannot learn from it whether the stop
     * reached the server.
     */
    fun stopWatching(event: PrireRoEvent, liveStreamId: String)

    suspend fun isTargeted(event: PrireRoEvent, targets: List<Any>, exceptions: List<Any>): NetworkResult<Map<String, Any?>>

    /**
     * Upvoted and downvoted entries come in separate lists, so one call can carry several votes of
     * both kinds.
     */
    suspend fun voteOnQuestion(event: PrireRoEvent, liveStreamId: String, upvotes: List<String>, downvotes: List<String>): NetworkResult<Any>
}
