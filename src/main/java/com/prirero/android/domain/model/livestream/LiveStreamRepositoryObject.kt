package com.prirero.android.domain.model.livestream

import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question

/**
 * What the live-stream repository holds for the stream shown now: its id, the stream as last loaded
 * (null until loaded) and its current poll (null when none runs); with the session of the screen
 * (o.LiveStreamSession) also its questions, highlighted question and interactions, the questions this user
 * upvoted, whether its initial state came, and whether the session was released for good.
 */
data class LiveStreamRepositoryObject(
    val liveStreamId: String? = null,
    val stream: LiveStream? = null,
    val poll: Poll? = null,
    val questions: List<Question> = emptyList(),
    val questionsSortedByUpvotes: List<Question> = emptyList(),
    val question: Question? = null,
    val upvotedQuestionsIds: List<String> = emptyList(),
    val interaction: Interaction? = null,
    val hasLoadedInitialState: Boolean = false,
    val hardRelease: Boolean = false,
)
