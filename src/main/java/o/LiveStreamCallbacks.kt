/*
 * A contract through which a live-stream view is told about changes to polls, likes, questions,
 * keyboard, height, position and the stream. currentState and isShown are queried back from the
 * implementer.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question

interface LiveStreamCallbacks {
    fun onPollIdsChanged(pollId: List<String>)
    fun onLikeChanged(isLiked: Boolean)
    fun currentState(): LiveStream.State
    fun onKeyboardChanged(isKeyboardVisible: Boolean, keyboardHeight: Long, data: Interaction)
    /**
     * May return null rather than true or false.
     */
    fun isShown(): Boolean?
    fun onHeightChanged(height: Long)
    fun onPollChanged(poll: Poll, highlight: Boolean)
    fun onPositionChanged(position: Long)
    fun onQuestionChanged(question: Question, isDarkTheme: Boolean)
    fun onStreamChanged(stream: LiveStream)
    /**
     * Questions arrive already split into two separate lists.
     */
    fun onQuestionsChanged(unanswered: List<Question>, answered: List<Question>)
}
