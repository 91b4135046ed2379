/*
 * Sends any click to QuestionCardView.toggleExpanded for the card given at construction.
 */
package o

import android.view.View

class ExpandClickListener(private val card: QuestionCardView) : View.OnClickListener {
    override fun onClick(view: View) {
        QuestionCardView.toggleExpanded(card)
    }

}
