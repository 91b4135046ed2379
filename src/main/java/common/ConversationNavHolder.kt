/*
 * Binds a conversation screen made of a message list stacked from the bottom, a reply input with a
 * send button, and a progress bar, all looked up once by InputHolder. Building the holder wires
 * these views and writes version 3 into the doc's data source params. setupInput configures the
 * input and then runs onBind, which reattaches any stored adapter and applies theming. takeText
 * hands out the typed reply and empties the field, scrollTo moves the list, and reportError
 * records a failure and shows a dialog.
 */
package common

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.sisii16.R
import o.DatadogUserInfoProvider as ContrastModeProvider
import o.ErrorReporter as ErrorCounter
import o.SearchInputView
import o.TranslationProvider as Localization
import o.showErrorDialog
import shared.NavView as NavDocHolder

class ConversationNavHolder(fragment: ConversationNavFragment, doc: MessageNavDoc, view: View) : NavDocHolder<MessageNavDoc, ConversationNavFragment>(fragment, doc, view), ConversationContract.Screen {
    private val inputHolder: InputHolder
    private val contrastHelper: ContrastModeHelper = ContrastModeProvider.contrastModeHelper()

    init {
        inputHolder = InputHolder(view)
        // Each new holder writes this into the params of the doc it was given.
        navDoc.dataSource.params.put("version", 3)
    }

    fun setupInput() {
        inputHolder.searchView.setHint(Localization.getInstance().translate("wv.mail.write_a_reply"))
        inputHolder.searchView.applyContrastMode(contrastHelper)
        // The button starts disabled because the field starts empty; the watcher below turns it on
        // once text appears.
        inputHolder.searchView.setButtonEnabled(false)
        inputHolder.searchView.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The send button shows only while the input holds text; clearing it hides the button again.
                inputHolder.searchView.setButtonEnabled(s.isNotEmpty())
            }
        })
        // Binding runs last, so theming and any stored adapter are applied after the input has
        // been set up.
        onBind()
    }

    /**
     * Returns the text as it was before clearing, so an empty field yields an empty string.
     */
    fun takeText(): String {
        val text = inputHolder.searchView.editText.text.toString()
        inputHolder.searchView.setText("")
        return text
    }

    override fun viewHolder(): NavDocHolder.ViewHolder {
        return inputHolder
    }

    fun getViews(): InputHolder = inputHolder

    /** Shows the progress bar while the conversation loads (the screen hides it once the posts are shown). */
    fun showLoading() {
        inputHolder.progressView.visibility = View.VISIBLE
    }

    override fun onAttach() {
        super.onAttach()
    }

    @JvmField
    var adapter: ConversationAdapter? = null

    /**
     * Keeping the adapter in the field lets onBind attach the same adapter again on a later bind.
     */
    fun setAdapter(conversationAdapter: ConversationAdapter) {
        adapter = conversationAdapter
        inputHolder.recyclerView.adapter = conversationAdapter
    }

    override fun onBind() {
        super.onBind()
        adapter?.let { setAdapter(it) }
        val nav: JsonNode = ThemeHelper.getInstance().theme.getNav(navDoc)
        // The search view is themed with an empty JSON node and Background3, while the list below
        // is themed from the nav node looked up for navDoc.
        Themer.applyViewBackground(inputHolder.searchView, NullNode.getInstance(), ContrastModeColor.Background3)
        Themer.applyRecyclerView("list", inputHolder.recyclerView, nav, ContrastModeColor.Background3)
    }

    inner class InputHolder(view: View) : NavDocHolder.ViewHolder(view) {
        val searchView: SearchInputView
        val recyclerView: RecyclerView
        val progressView: View = view.findViewById(R.id.progressBar)

        init {
            // These casts throw if the layout lacks these ids or holds other view types there.
            recyclerView = view.findViewById<View>(R.id.list) as RecyclerView
            view.findViewById<View>(R.id.image)
            searchView = view.findViewById<View>(R.id.action_edit_text) as SearchInputView
            val linearLayoutManager = LinearLayoutManager(view.context)
            // With stackFromEnd the rows fill from the bottom, so a short conversation sits
            // against the lower edge of the list.
            linearLayoutManager.stackFromEnd = true
            recyclerView.layoutManager = linearLayoutManager
        }
    }

    fun scrollTo(i: Int) {
        // Position 0 and negative values are ignored, so this never scrolls the list to its first
        // row.
        if (i > 0) inputHolder.recyclerView.smoothScrollToPosition(i)
    }

    fun setListener(listener: SearchInputView.Listener) {
        this.inputHolder.searchView.setListener(listener)
    }

    fun reportError(e: Throwable) {
        ErrorCounter.report(e)
        // parentFragmentManager throws IllegalStateException when the fragment is not attached, so
        // call this only while it is attached.
        val fm: FragmentManager = fragment.parentFragmentManager
        // The error is counted before the dialog is requested, so it is recorded even if showing
        // the dialog fails.
        showErrorDialog(fm, 1282, "conversation_nav.send_message_failed", null, null)
    }


}
