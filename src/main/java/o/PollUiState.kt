/*
 * Immutable snapshot of one poll for display. It holds the question, the answer options, the
 * user's and the blocked answers, and the per-answer results. It also carries flags for result
 * release, answer limits, live results and the countdown.
 */
package o

import com.prirero.android.ui.livestream.model.PollAnswer
import com.prirero.android.ui.livestream.model.Type

/**
 * Equality covers every field, so any change in answers or results yields an unequal state.
 */
internal data class PollUiState(
    val id: String?,
    val userAnswers: List<String>,
    val blockedUserAnswers: List<String>,
    val results: Map<String, Float?>?,
    val question: String?,
    val answers: List<PollAnswer>,
    val resultsReleased: Boolean,
    val answerLimit: Int,
    val type: Type?,
    val wordCloudState: WordCloudState?,
    val pollCountdownState: PollCountdownState?,
    val isAnswersLimitExceeded: Boolean,
    val shouldShowResultsLive: Boolean,
    val incomingPoll: Boolean,
)
