/*
 * Adapts a recipient into a suggestion item shown by the recipient's string.
 */
package o

import com.prirero.android.models.Recipient

data class RecipientFrameCallback (
    val recipient: Recipient
) : SuggestionItem {

    override fun toString(): String = recipient.toString()
}
