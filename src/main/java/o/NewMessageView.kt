/*
 * Builds the recipient picker for a new-message screen. Each accepted Recipient becomes a
 * removable tag view at the front of the autocomplete container, is added to the recipients list,
 * and is dropped from the suggestion adapter so it cannot be offered again. The holder looks up
 * the scroll view, the tag container and the search input once. recipientIds is derived from
 * recipients and is used to reject duplicates. adapter is lateinit, so it must be assigned before
 * addRecipient runs.
 */
package o

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import com.prirero.sisii16.R

open class NewMessageView(
    fragment: NewMessageNavFragment,
    doc: MessageNavDoc,
    root: View
) : NavDocView<MessageNavDoc, NewMessageNavFragment>(fragment, doc, root), SearchTextHandler {

    lateinit var adapter: ArrayAdapter<Recipient>

    val contrastHelper: ContrastModeHelper = DatadogUserInfoProvider.contrastModeHelper()

    var recipients = mutableListOf<Recipient>()

    /**
     * Rebuilt from recipients on every read, so it always matches the list and costs one pass over
     * it; ids "a", "b", "a" give the set {"a", "b"}.
     */
    val recipientIds: Set<String>
        get() {
            val ids = HashSet<String>()
            recipients.forEach {
                ids.add(it.id)
            }
            return ids
        }


    @JvmField
    var holder: MessageHolder = MessageHolder(root)

    /**
     * Runs the base theming first and then only logs a warning, because this view is not expected
     * to be themed; final keeps subclasses from changing that.
     */
    final override fun applyTheme() {
        super.applyTheme()
        ErrorLogger.warn(NewMessageView.TAG, "Trying to use theming, but expected no theming for : ${javaClass.simpleName}")
    }

    inner class MessageHolder(root: View) : ViewHolder(root) {

        val scrollView = itemView.findViewById<ScrollView>(R.id.newMessageSV)

        val autocompleteContainer = itemView.findViewById<PrireRoEditText>(R.id.autocompleteContainer)

        val searchInput = itemView.findViewById<SearchInputView>(R.id.action_edit_text)
    }

    open fun addRecipient(recipient: Recipient) {

        // The current event's own pid is never added as a recipient, and any id already in
        // recipientIds is ignored, so each id is shown at most once.
        if (recipient.id == DatadogUserInfoProvider.eventSession().currentEvent?.pid) return
        if (recipientIds.contains(recipient.id)) return

        val layout = LayoutInflater.from(rootView.context)
                .inflate(R.layout.tag_item, holder.autocompleteContainer, false) as ViewGroup

        val tagName: TextView = layout.findViewById(R.id.text)
        tagName.text = recipient.token

        // Empty style name and NullNode style data, so the Foreground1 contrast color drives the
        // tag text.
        Themer.applyTextStyle("", tagName, NullNode.instance, ContrastModeColor.Foreground1)

        val tagDeleteButton = layout.findViewById<ImageView>(R.id.icon)
        // The delete icon uses the contrast helper's Foreground2 color, with white as the
        // fallback.
        tagDeleteButton.imageTintList = ColorStateList.valueOf(contrastHelper.getColor(
                ContrastModeColor.Foreground2,
                Color.WHITE
        ))
        // The listener gets the whole tag layout as parentView, so it can act on the tag that
        // holds this icon.
        tagDeleteButton.setOnClickListener(RecipientClickListener(parentView = layout, context = this@NewMessageView))

        recipients.add(recipient)
        // The tag view carries its Recipient, so code holding only the view can tell which
        // recipient it shows.
        layout.tag = recipient

        // Index 0 puts the newest tag first in the container.
        holder.autocompleteContainer.container.addView(layout, 0)

        // Removes the chosen recipient from the suggestions; this relies on adapter already being
        // initialised.
        adapter.remove(recipient)

        // Clears the typed search text once a recipient has been turned into a tag.
        holder.autocompleteContainer.setText("")
    }

    final override fun getHolder(): ViewHolder {
        return holder
    }


    fun onError(e: Throwable) {

        ErrorReporter.report(e)

        val fm = fragment.parentFragmentManager
        // Reports the error first, then shows the dialog through the fragment's parent fragment
        // manager using a localisation key.
        showErrorDialog(fm, 1281, "conversation_nav.start_conversation_failed", null, null)
    }

    final override fun refresh() {
        super.refresh()
    }

    companion object {
        /**
         * Used as the log tag for the warning in applyTheme.
         */
        private var TAG: String = "NewMessageFragmentView"
    }
}
