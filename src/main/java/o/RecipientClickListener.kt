package o

import android.view.View
import android.view.ViewGroup
import com.prirero.android.models.Recipient

/**
 * The delete icon of a recipient's tag in [NewMessageView]: takes the tag ([parentView], whose tag is
 * the recipient) off the screen and the recipient off the chosen ones, and offers it again among the
 * suggestions.
 */
class RecipientClickListener(private val parentView: View, private val context: NewMessageView) : View.OnClickListener {
    override fun onClick(view: View) {
        val recipient = parentView.tag as? Recipient ?: return
        (parentView.parent as? ViewGroup)?.removeView(parentView)
        context.recipients.remove(recipient)
        context.adapter.add(recipient)
    }
}
