/*
 * Builds a QuestionCardView under a MaterialComponents theme and reads the visibility of three
 * views inside the card's first child. It checks them after a question is set and again after each
 * of two clicks. The shown helper only tests for VISIBLE, so invisible and gone both read as
 * false.
 */
package o

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prirero.android.ui.livestream.model.Question
import com.prirero.sisii16.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The live stream's highlighted question card: a new question shows it expanded (asker and question, no
 * "answering now" label); the expand button and the card itself flip it between collapsed and expanded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OhighQuestionCardTest {

    @Test
    fun questionShowsExpandedAndTogglesOnClicks() {
        val context = RuntimeEnvironment.getApplication()
        // The theme is set on the application before the card is built, so the card's inflation
        // uses it.
        context.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val card = QuestionCardView(context)
        val root = card.getChildAt(0) as ViewGroup
        fun shown(id: Int) = root.findViewById<View>(id).visibility == View.VISIBLE

        // A null participant shows the anonymous key as the asker's name.
        card.setQuestion(Question(id = "q1", participant = null, question = "Why?"))
        assertEquals("qna.input.anonymous", root.findViewById<TextView>(R.id.participant_name).text.toString())
        assertEquals("Why?", root.findViewById<TextView>(R.id.question_text).text.toString())
        assertEquals(listOf(true, true, false), listOf(shown(R.id.participant_name), shown(R.id.question_text), shown(R.id.answering_now_text)))

        // One click flips all three views together: collapsed hides the asker and question and
        // shows the answering-now label.
        root.findViewById<View>(R.id.expand).performClick()
        assertEquals(listOf(false, false, true), listOf(shown(R.id.participant_name), shown(R.id.question_text), shown(R.id.answering_now_text)))

        // A click on the card root acts like the button and goes back to expanded.
        root.performClick()
        assertEquals(listOf(true, true, false), listOf(shown(R.id.participant_name), shown(R.id.question_text), shown(R.id.answering_now_text)))
    }
}
