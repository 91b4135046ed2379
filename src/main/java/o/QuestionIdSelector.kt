/*
 * Casts the argument to Question and returns its id, throwing for other types.
 */
package o

import com.prirero.android.ui.livestream.model.Question

internal object QuestionIdSelector : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val question = p1 as Question
        return question.id
    }
}
