/*
 * Shows a highlighted Q&A question card that animates between two states. Expanded shows the
 * avatar, name and question text; collapsed shows only the answering-now label. setQuestion fills
 * the bound views and forces the expanded state. Clicks on the card root or the expand view go
 * through the static toggles to updateExpanded(null), which reads the current state from the
 * expand view's selected flag. That flag holds the opposite of the shown state: false while
 * expanded and true while collapsed.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.prirero.android.R
import com.prirero.android.databinding.ViewHighlightedQuestionCardBinding
import com.prirero.android.ui.livestream.model.Question
import shared.Avatars as AvatarDrawables

class QuestionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated without a parent, so init can add the root with its own full-width, horizontally
     * centred params.
     */
    private val binding = ViewHighlightedQuestionCardBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_highlighted_question_card, null, false)
    )

    init {
        binding.answeringNowText.text = TranslationProvider.getInstance().translate("qna.answering_now")
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        addView(binding.root, params)
        // The root and the expand view both toggle the same state, and each click flips it once.
        binding.root.setOnClickListener(View.OnClickListener { toggleFromCard(this@QuestionCardView) })
        binding.expand.setOnClickListener(ExpandClickListener(this))
    }

    /**
     * A null argument means toggle: the new state is read from expand.isSelected, which the
     * previous call set to the negation of its own state. For example, after setQuestion the flag
     * is false, so a click collapses the card and sets it true, and the next click expands it
     * again.
     */
    private fun updateExpanded(expanded: Boolean?) {
        val expanded = expanded ?: binding.expand.isSelected

        // Ordering 0 is TransitionSet.ORDERING_TOGETHER, so the content changes and both bounds
        // changes run at the same time.
        val contentTransition: TransitionSet = AutoTransition()
        contentTransition.addTarget(binding.participantImage)
            .addTarget(binding.participantName)
            .addTarget(binding.questionText)
            .addTarget(binding.answeringNowText)
            .addTarget(binding.expand)
            .setOrdering(0)
        val cardBounds: Transition = ChangeBounds()
        cardBounds.addTarget(this)
        val rootBounds: Transition = ChangeBounds()
        rootBounds.addTarget(binding.root)

        // Combine transitions
        val transitionSet = TransitionSet()
        transitionSet.addTransition(rootBounds)
            .addTransition(cardBounds)
            .addTransition(contentTransition)
            .setOrdering(0)
        // Must run before the width and visibility changes below, so that those changes are
        // captured and animated on the next layout.
        TransitionManager.beginDelayedTransition(this, transitionSet)

        // Update layout params
        val layoutParams = binding.root.layoutParams
        layoutParams.width = if (expanded) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

        // Update visibility
        ViewVisibility.setVisible(binding.participantImage, expanded)
        ViewVisibility.setVisible(binding.participantName, expanded)
        ViewVisibility.setVisible(binding.questionText, expanded)
        ViewVisibility.setVisible(binding.answeringNowText, !expanded)
        binding.expand.setSelected(!expanded)
    }

    fun setQuestion(question: Question) {
        binding.participantImage.background = AvatarDrawables.avatarFor(question)
        // Falls back to the translated anonymous label when the question has no participant.
        binding.participantName.text = question.participant ?: TranslationProvider.getInstance().translate("qna.input.anonymous")
        binding.questionText.text = question.question
        // A newly set question always starts expanded, which leaves the expand view unselected.
        updateExpanded(true)
    }

    companion object {
        @JvmStatic
        fun toggleExpanded(card: QuestionCardView) {
            card.updateExpanded(null)
        }

        @JvmStatic
        fun toggleFromCard(card: QuestionCardView) {
            card.updateExpanded(null)
        }
    }
}
