/*
 * Runs a compose screen for a new message: it builds the recipient autocomplete field and message
 * input, preloads recipients and text from the MessageNavDoc, and sends through
 * NewMessageViewModel. Typing in the recipient field is debounced and runs a server participant
 * search script, whose results refill the adapter and open the dropdown. When the view model
 * reports dispatching and then dispatched, the form is locked, then reset. After that, either the
 * navDoc's onMessageSent script runs or the fragment pops itself off the back stack.
 */
package com.prirero.android.fragments.conversation

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.NavHostFragment

import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.sisii16.R

import java.io.IOException

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull

import o.ScheduledWriterCompanion as App
import app.RecipientSuggestionClickListener as ContactSelectedListener
import o.ErrorLogger
import o.DatadogUserInfoProvider as Injector
import o.SearchInputView
import o.NewMessageView
import common.NewMessageViewModel
import app.RecipientFieldFocusListener as RecipientsFocusChangeListener
import o.Utils
import o.textChanges

open class NewMessageNavFragment : NavFragment<MessageNavDoc, NewMessageView>() {

    /**
     * The factory casts navDoc to MessageNavDoc, so the view model is created from the same
     * navigation document the view is built from.
     */
    private val viewModel by viewModels<NewMessageViewModel> {
        NewMessageViewModel.Factory(navDoc as MessageNavDoc)
    }

    /**
     * Created in onCreateView and filled only by performSearchOnServer; it stays null until the
     * view exists.
     */
    private var recipientAdapter: ArrayAdapter<Recipient>? = null

    /**
     * isOldSearch compares against this value and returns false while it is null.
     */
    private var lastServerSearch: String? = null
    /**
     * Holds the running server search so that a newer search can cancel it before starting.
     */
    private var currentTask: Job? = null
    private val contrastModeHelper = Injector.contrastModeHelper()

    /**
     * Returns the companion value, which starts as "root".
     */
    val previousMessageId: String
        get() {
            return PREVIOUS_OF_1ST_MESSAGE
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflateFragmentView(inflater, container, R.layout.new_message_layout)
        navView = NewMessageView(this, navDoc, layout)

        val context: Context = requireActivity()
        // Chooses the row layout for dropdown suggestions so that they match a dark or light
        // appearance.
        val style = if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark)
            R.layout.contact_slp_dark
        else
            R.layout.contact_slp_light

        recipientAdapter =
            RecipientAdapter(
                context,
                style
            )
        // The non-null assertion cannot fail here because the adapter was assigned on the line
        // above.
        navView.adapter = recipientAdapter!!
        navView.holder.autocompleteContainer.setAdapter(recipientAdapter)
        navView.holder.autocompleteContainer.setContentDescription(
            navView.fragment.getString(R.string.label_adddest_cnt_desc)
        )
        navView.holder.autocompleteContainer.setHint(trHelper.translate(""))
        navView.holder.searchInput.setHint(trHelper.translate("message_body_placeholder"))
        navView.holder.searchInput.setEditTextContentDescription(
            navView.fragment.getString(R.string.label_meserd_cnt_desc)
        )
        navView.holder.searchInput.setButtonContentDescription(
            navView.fragment.getString(R.string.label_meswrt_cnt_desc)
        )

        // A threshold of 1 lets the dropdown open after a single typed character.
        navView.holder.autocompleteContainer.setThreshold(1)
        navView.holder.autocompleteContainer.setOnItemClickListener(
            ContactSelectedListener(navView)
        )
        navView.holder.autocompleteContainer.setOnFocusChangeListener(
            RecipientsFocusChangeListener(navView)
        )

        // orEmpty treats a missing recipients list as no preset recipients; each entry is wrapped
        // with the document's templates.
        for (recipientObj in (navView.navDoc as MessageNavDoc).recipients.orEmpty()) {
            navView.addRecipient(Recipient(recipientObj, (navView.navDoc as MessageNavDoc).mustacheTemplates))
        }

        (navView.navDoc as MessageNavDoc).message?.let {
            navView.holder.searchInput.setText(it)
        }

        // Recolouring runs only for non-default appearances; the default keeps the layout's own
        // colours.
        if (navView.contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            Themer.applyViewBackground(
                navView.holder.scrollView,
                NullNode.getInstance(),
                ContrastModeColor.Background3
            )

            // apply to recipient edit text
            val foreground1 = navView.contrastHelper.getColor(ContrastModeColor.Foreground1, -1)
            navView.holder.autocompleteContainer.setIconColor(foreground1)
            navView.holder.autocompleteContainer.setTextColor(foreground1)

            // apply to text edit
            navView.holder.searchInput.applyContrastMode(navView.contrastHelper)
        }

        // search the server for recipients once typing pauses
        navView.holder.autocompleteContainer.editText.textChanges()
            .debounce(SEARCH_DELAY_MILLIS)
            .filter { !it.isNullOrEmpty() }
            .onEach {
                // Blank text is dropped by the filter above, and performSearchOnServer checks for
                // emptiness again for direct callers.
                performSearchOnServer(it?.toString())
            }.launchIn(viewLifecycleOwner.lifecycle.coroutineScope)

        // The input's clear action is used as send. Checks run in order: no recipients shows one
        // toast; recipients with blank text show another; only recipients plus text call
        // sendMessage.
        navView.holder.searchInput.setListener(object : SearchInputView.Listener {
            override fun onClear() {
                if (navView.recipients.isEmpty()) {
                    val toastMessage = trHelper.translate("please_add_recipients")
                    Toast.makeText(App.getInstance().applicationContext, toastMessage, Toast.LENGTH_LONG).show()
                }
                else if (TextUtils.isEmpty(getNavView()!!.holder.searchInput.editText.text.toString())) {
                    val toastMessage = trHelper.translate("no_message_text")
                    Toast.makeText(App.getInstance().applicationContext, toastMessage, Toast.LENGTH_LONG).show()
                }
                else {
                    viewModel.sendMessage(
                        navView.holder.searchInput.editText.text.toString(),
                        getAllParticipants()
                    )
                }
            }
        })

        subscribe()
        return navView.rootView()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * added again with the next view.
     */
    private fun subscribe() {
        with(viewModel) {
            error.observe(viewLifecycleOwner) {
                navView.onError(it)
            }
            messageDispatching.observe(viewLifecycleOwner) {
                onMessageDispatching()
            }
            messageDispatched.observe(viewLifecycleOwner) {
                onMessageDispatched()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Because && binds tighter than ||, this reads as (no recipients and suggestions present
        // and empty message) or (recipient field has text). For example, typed recipient text
        // alone is enough to scroll to the recipient field; otherwise the message input gets the
        // scroll.
        if (navView.recipients.isEmpty()
            && !navView.holder.autocompleteContainer.editText.adapter.isEmpty
            && navView.holder.searchInput.editText.text.toString().isEmpty()
            || !navView.holder.autocompleteContainer.editText.text.toString().isEmpty()
        ) {
            Utils.scrollTo(navView.fragment.activity, navView.holder.autocompleteContainer)
        }
        else {
            Utils.scrollTo(navView.fragment.activity, navView.holder.searchInput)
        }
    }

    /**
     * The LinkedHashMap keeps insertion order, so the current user comes first, followed by
     * recipients in the order they were added. Entries are keyed by id, so a recipient with the
     * sender's id overwrites the sender's name.
     */
    fun getAllParticipants(): Map<String, String> {
        val view = navView
        val participants = LinkedHashMap<String, String>()
        // Throws if the event session has no current event; both pid and user come from that same
        // event.
        val pid = Injector.eventSession().currentEvent!!.pid
        val user = Injector.eventSession().currentEvent!!.user
        val sender = Recipient(user, (view.navDoc as MessageNavDoc).mustacheTemplates)
        // Uses senderName when it has text and falls back to the plain name otherwise.
        participants[pid] = if (!TextUtils.isEmpty(sender.senderName)) sender.senderName else sender.name
        for (recipient in view.recipients) {
            participants[recipient.id] = recipient.name
        }
        return participants
    }

    /**
     * Hides the keyboard and disables the recipient field so recipients cannot change while the
     * send is in progress.
     */
    fun onMessageDispatching() {
        Utils.hideKeyboard(activity)
        val sendingText = trHelper.translate("sending_message")
        navView.holder.autocompleteContainer.setEnabled(false)
        navView.showMessage(sendingText, -2)
    }

    /**
     * Clears the message text, the recipient list, the typed text and the recipient chips, then
     * re-enables the field so the form is ready for another message.
     */
    fun onMessageDispatched() {
        getNavView()!!.holder.searchInput.setText("")
        navView.recipients.clear()
        navView.holder.autocompleteContainer.setText("")
        navView.holder.autocompleteContainer.setEnabled(true)
        navView.holder.autocompleteContainer.container.removeAllViews()
        Utils.scrollTo(navView.fragment.activity, navView.holder.autocompleteContainer)
        val sentText = trHelper.translate("message_sent")
        navView.showMessage(sentText, -1)

        // When an onMessageSent action exists, the fragment stays open and runs it; an IOException
        // from the script is only logged. Without the action, the screen closes.
        if ((navDoc!! as MessageNavDoc).actions.onMessageSent != null) {
            val appScriptInfo = (navDoc!! as MessageNavDoc).actions.onMessageSent
            try {
                val executor = Injector.appScriptsExecutor()
                executor.executeAppScript(appScriptInfo)
            } catch (e: IOException) {
                ErrorLogger.log(e)
            }
        }
        else {
            closeFragment()
        }
    }

    private fun closeFragment() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    /**
     * Returns true when the new token extends the last search, e.g. token "anna" with last search
     * "ann".
     */
    fun isOldSearch(token: String?): Boolean {
        if (token != null && lastServerSearch != null) {
            return token.contains(lastServerSearch!!)
        }

        return false
    }

    /**
     * Each call cancels the previous search, locks the field, and then launches the script while
     * the lifecycle is at least STARTED.
     */
    fun performSearchOnServer(token: String?) {
        if (TextUtils.isEmpty(token)) {
            return
        }

        currentTask?.cancel()

        // avoid editing the contacts while the search is running
        navView.holder.autocompleteContainer.setEnabled(false)

        val scope = viewLifecycleOwner.lifecycle.coroutineScope
        currentTask = scope.launchWhenStarted {
            val appScriptsExecutor = Injector.appScriptsExecutor()

            appScriptsExecutor.executeAppScriptFlow<List<Map<String, Any?>>>(
                AppScriptInfo(
                    "chats/participants_search",
                    mapOf("searchTerm" to (token ?: ""))
                )
            )
                .onEach {
                    // Clears old suggestions when the script emits, so results from an earlier
                    // token are not mixed in.
                    recipientAdapter?.clear()
                }
                .singleOrNull()
                ?.let { list ->
                    for (recipientObj in list) {
                        val newRecipient = Recipient(recipientObj, (navDoc as MessageNavDoc).mustacheTemplates)
                        // do not show people that are already in
                        if (!navView.recipientIds.contains(newRecipient.id)) {
                            recipientAdapter?.add(newRecipient)
                        }
                    }

                    recipientAdapter?.notifyDataSetChanged()
                    // The filter keeps every item, and its completion callback opens the dropdown
                    // once filtering has finished.
                    recipientAdapter?.filter?.filter(null) {
                        navView.holder.autocompleteContainer.editText.showDropDown()
                    }
                    navView.holder.autocompleteContainer.setEnabled(true)
                }
                // The search script's node URL is hidden: it finds nothing, and the field is unlocked all the same.
                ?: navView.holder.autocompleteContainer.setEnabled(true)
        }
    }

    /**
     * Rows use the given layout with R.id.text as the text view; ArrayAdapter fills that view from
     * each item's toString.
     */
    private class RecipientAdapter(context: Context, appearance: Int) :
        ArrayAdapter<Recipient>(context, appearance, R.id.text) {

        private val emptyFilter = EmptyFilter()

        override fun getFilter(): Filter {
            return emptyFilter
        }

        // keeps the adapter's items as they are; suggestions come from the server search
        private class EmptyFilter : Filter() {

            override fun performFiltering(charSequence: CharSequence?): Filter.FilterResults {
                return FilterResults()
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            }
        }
    }

    override fun onReloadTriggered() {

    }

    /**
     * Removes the anonymous listener before the view is torn down, so the input no longer refers
     * to this fragment afterwards.
     */
    override fun onDestroyView() {
        navView.holder.searchInput.setListener(null)
        super.onDestroyView()
    }

    companion object {
        private val mApp = App.getInstance()

        private var PREVIOUS_OF_1ST_MESSAGE = "root"
        /**
         * The debounce wait: a search runs only after one second with no further typing.
         */
        protected const val SEARCH_DELAY_MILLIS = 1000L
    }
}
