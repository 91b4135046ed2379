package o

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.ui.livestream.model.Type
import common.TranslationUiState

/*
 * The panel states of the live stream screen, built by LiveStreamViewModel from what its session
 * holds: each is null when the stream does not offer that panel.
 */

/** Q&A, when the stream has it: its questions without those of blocked people ([blockedIds]). */
internal fun qnaState(
    repositoryObject: LiveStreamRepositoryObject,
    emptyText: String,
    eventImageUrl: String,
    blockedIds: List<String?>,
): QnaUiState? {
    val stream = repositoryObject.stream ?: return null
    if (!stream.qna) return null
    return QnaUiState(
        upvotingEnabled = stream.qnaUpvotingEnabled,
        anonymousAllowed = stream.anonymousEnabled,
        highlightedQuestion = repositoryObject.question,
        questions = repositoryObject.questions.filter { it.pid == null || it.pid !in blockedIds },
        questionsSortedByUpvotes = repositoryObject.questionsSortedByUpvotes.filter { it.pid == null || it.pid !in blockedIds },
        upvotedQuestionsIds = repositoryObject.upvotedQuestionsIds,
        emptyString = emptyText,
        eventImageUrl = eventImageUrl
    )
}

/** The viewers, when the stream shows who is watching: their count and those not blocked. */
internal fun streamContent(repositoryObject: LiveStreamRepositoryObject, blockedIds: List<String?>): InteractionUiState? {
    val stream = repositoryObject.stream ?: return null
    if (!stream.whoIsWatching) return null
    val participants = repositoryObject.interaction?.participants.orEmpty().filter { it.pid !in blockedIds }
    return InteractionUiState(participants.size, repositoryObject.interaction?.count, participants)
}

/** The current poll, when the stream has polls and one runs; [answeredIds] are the executions that take no more answers. */
internal fun pollState(repositoryObject: LiveStreamRepositoryObject, answeredIds: List<String>): PollUiState? {
    val stream = repositoryObject.stream ?: return null
    val poll = repositoryObject.poll ?: return null
    if (!stream.poll) return null
    val execution = poll.pollExecution
    return PollUiState(
        id = execution?.id,
        userAnswers = emptyList(),
        blockedUserAnswers = emptyList(),
        results = null,
        question = poll.text,
        answers = poll.answers.orEmpty(),
        resultsReleased = execution?.showResults == true,
        answerLimit = 1,
        type = execution?.type ?: poll.type,
        // A word cloud's words as the node counted them, drawn in the stream's poll colours; the node sends no limits.
        wordCloudState = if ((execution?.type ?: poll.type) != Type.WORD_CLOUD) null
        else WordCloudState(false, 0, poll.words.orEmpty(), stream.pollsColours.values.toList()),
        pollCountdownState = null,
        isAnswersLimitExceeded = execution?.id != null && execution.id in answeredIds,
        shouldShowResultsLive = false,
        incomingPoll = false
    )
}

/** The live captions' page, when the stream has live captions. */
@Suppress("UNUSED_PARAMETER")
internal fun streamTheme(repositoryObject: LiveStreamRepositoryObject, isDark: Boolean): TranslationUiState? {
    val stream = repositoryObject.stream ?: return null
    if (!stream.liveCaptionsEnabled || stream.liveCaptionsService == null) return null
    return TranslationUiState(stream.liveCaptionsService)
}
