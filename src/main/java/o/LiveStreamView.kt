package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question

/**
 * What LiveStreamSubscriber hands the signals and player metadata of one live stream to (the
 * session of the screen, LiveStreamSession).
 */
interface LiveStreamView {
    /** The node may have sent updates that were missed: load the stream again after [delayMillis]. */
    fun retryLiveStreamIn(delayMillis: Long)

    fun onLiveStreamUpdated(liveStream: LiveStream)

    fun onQuestionsLoaded(questions: List<Question>, questionsSortedByUpvotes: List<Question>)

    /** An interaction update; with [reload] the interactions are loaded again after [delayMillis]. */
    fun updateInteractions(reload: Boolean = false, delayMillis: Long = 0L, interaction: Interaction? = null)

    fun retryPollIn(delayMillis: Long)

    /** The current poll (null: none runs); [showResults] is true when it is new or its results newly came. */
    fun onPollUpdated(poll: Poll?, showResults: Boolean)

    fun onHiddenExecutions(hiddenExecutionsIds: List<*>)

    fun isPaused(): Boolean

    fun setLive(isLive: Boolean)

    fun state(): LiveStream.State?

    /** The highlighted question (null: none); [isNew] when its id differs from the one shown before. */
    fun onQuestionUpdated(question: Question?, isNew: Boolean)
}
