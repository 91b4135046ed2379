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

import common.App
import common.ContactSelectedListener
import o.ErrorLogger
import common.Injector
import common.MessageInputView
import common.NewMessageView
import common.NewMessageViewModel
import common.RecipientsFocusChangeListener
import o.Utils
import common.textChanges

open class NewMessageNavFragment : NavFragment<MessageNavDoc, NewMessageView>() {

    private val viewModel by viewModels<NewMessageViewModel> {
        NewMessageViewModel.Factory(navDoc as MessageNavDoc)
    }

    private var recipientAdapter: ArrayAdapter<Recipient>? = null

    private var lastServerSearch: String? = null
    private var currentTask: Job? = null
    private val contrastModeHelper = Injector.contrastModeHelper()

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
        val style = if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark)
            R.layout.contact_slp_dark
        else
            R.layout.contact_slp_light

        recipientAdapter =
            RecipientAdapter(
                context,
                style
            )
        navView.recipientAdapter = recipientAdapter
        navView.readView.destinationPart.setAdapter(recipientAdapter)
        navView.readView.destinationPart.setContentDescription(
            navView.fragment.getString(R.string.label_adddest_cnt_desc)
        )
        navView.readView.destinationPart.setHint(navView.getText(""))
        navView.readView.messagePart.setHint(navView.getText("message_body_placeholder"))
        navView.readView.messagePart.setEditTextContentDescription(
            navView.fragment.getString(R.string.label_meserd_cnt_desc)
        )
        navView.readView.messagePart.setButtonContentDescription(
            navView.fragment.getString(R.string.label_meswrt_cnt_desc)
        )

        navView.readView.destinationPart.setThreshold(1)
        navView.readView.destinationPart.setOnItemClickListener(
            ContactSelectedListener(navView)
        )
        navView.readView.destinationPart.setOnFocusChangeListener(
            RecipientsFocusChangeListener(navView)
        )

        for (recipientObj in (navView.navDoc as MessageNavDoc).recipients.orEmpty()) {
            navView.handleReceiverSelection(Recipient(recipientObj, (navView.navDoc as MessageNavDoc).mustacheTemplates))
        }

        (navView.navDoc as MessageNavDoc).message?.let {
            navView.readView.messagePart.setText(it)
        }

        if (navView.themer.appearance != ContrastModeHelper.Appearance.Default) {
            Themer.applyColorsToLayout(
                null,
                navView.readView.contentLayout,
                NullNode.getInstance(),
                ContrastModeColor.Background3
            )

            // apply to recipient edit text
            val foreground1 = navView.themer.getColor(ContrastModeColor.Foreground1, -1)
            navView.readView.destinationPart.setIconColor(foreground1)
            navView.readView.destinationPart.setTextColor(foreground1)

            // apply to text edit
            navView.readView.messagePart.init(navView.themer)
        }

        // search the server for recipients once typing pauses
        navView.readView.destinationPart.recipientEdit.textChanges()
            .debounce(SEARCH_DELAY_MILLIS)
            .filter { !it.isNullOrEmpty() }
            .onEach {
                performSearchOnServer(it?.toString())
            }.launchIn(viewLifecycleOwner.lifecycle.coroutineScope)

        navView.readView.messagePart.setListener(object : MessageInputView.ChangeListener {
            override fun onSendClicked() {
                if (navView.selectedRecipients.isEmpty()) {
                    val toastMessage = navView.getString("please_add_recipients")
                    Toast.makeText(App.appContext.applicationContext, toastMessage, Toast.LENGTH_LONG).show()
                }
                else if (TextUtils.isEmpty(getNavView()!!.readView.messagePart.editText.text.toString())) {
                    val toastMessage = navView.getString("no_message_text")
                    Toast.makeText(App.appContext.applicationContext, toastMessage, Toast.LENGTH_LONG).show()
                }
                else {
                    viewModel.sendMessage(
                        navView.readView.messagePart.editText.text.toString(),
                        getAllParticipants()
                    )
                }
            }
        })

        subscribe()
        return navView.getRootView()
    }

    private fun subscribe() {
        with(viewModel) {
            error.observe(viewLifecycleOwner) {
                navView.showError(it)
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
        if (navView.selectedRecipients.isEmpty()
            && !navView.readView.destinationPart.recipientEdit.adapter.isEmpty
            && navView.readView.messagePart.editText.text.toString().isEmpty()
            || !navView.readView.destinationPart.recipientEdit.text.toString().isEmpty()
        ) {
            Utils.scrollTo(navView.fragment.activity, navView.readView.destinationPart)
        }
        else {
            Utils.scrollTo(navView.fragment.activity, navView.readView.messagePart)
        }
    }

    fun getAllParticipants(): Map<String, String> {
        val view = navView
        val participants = LinkedHashMap<String, String>()
        val pid = Injector.eventRepository().currentEvent.pid
        val user = Injector.eventRepository().currentEvent.user
        val sender = Recipient(user, (view.navDoc as MessageNavDoc).mustacheTemplates)
        participants[pid] = if (!TextUtils.isEmpty(sender.senderName)) sender.senderName else sender.name
        for (recipient in view.selectedRecipients) {
            participants[recipient.id] = recipient.name
        }
        return participants
    }

    fun onMessageDispatching() {
        Utils.hideKeyboard(activity)
        val sendingText = navView.getString("sending_message")
        navView.readView.destinationPart.setEnabled(false)
        navView.showMessage(sendingText, -2)
    }

    fun onMessageDispatched() {
        getNavView()!!.readView.messagePart.setText("")
        navView.selectedRecipients.clear()
        navView.readView.destinationPart.setText("")
        navView.readView.destinationPart.setEnabled(true)
        navView.readView.destinationPart.chipsPart.removeAllViews()
        Utils.scrollTo(navView.fragment.activity, navView.readView.destinationPart)
        val sentText = navView.getString("message_sent")
        navView.showMessage(sentText, -1)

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
        NavHostFragment.findNavController(this).AudioAttributesImplBaseParcelizer()
    }

    fun isOldSearch(token: String?): Boolean {
        if (token != null && lastServerSearch != null) {
            return token.contains(lastServerSearch!!)
        }

        return false
    }

    fun performSearchOnServer(token: String?) {
        if (TextUtils.isEmpty(token)) {
            return
        }

        currentTask?.cancel()

        // avoid editing the contacts while the search is running
        navView.readView.destinationPart.setEnabled(false)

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
                    recipientAdapter?.clear()
                }
                .singleOrNull()
                ?.let { list ->
                    for (recipientObj in list) {
                        val newRecipient = Recipient(recipientObj, (navDoc as MessageNavDoc).mustacheTemplates)
                        // do not show people that are already in
                        if (!navView.getSelectedRecipientIds().contains(newRecipient.id)) {
                            recipientAdapter?.add(newRecipient)
                        }
                    }

                    recipientAdapter?.notifyDataSetChanged()
                    recipientAdapter?.filter?.filter(null) {
                        navView.readView.destinationPart.recipientEdit.showDropDown()
                    }
                    navView.readView.destinationPart.setEnabled(true)
                }
        }
    }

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

    override fun onDestroyView() {
        navView.readView.messagePart.setListener(null)
        super.onDestroyView()
    }

    companion object {
        private val mApp = App.getInstance()

        private var PREVIOUS_OF_1ST_MESSAGE = "root"
        protected const val SEARCH_DELAY_MILLIS = 1000L
    }
}
