/*
 * Shows one conversation's messages and lets the user send new ones. onCreateView builds or reuses
 * the adapter, clears this conversation's notification, creates the ConversationView, attaches the
 * send action and starts loading from the nav doc's source loader. Each loaded list of post maps
 * is tagged, converted to ConversationRowInfo rows off the main thread and merged into the
 * adapter. App reload events, changed documents, notifications and view model updates only ask the
 * source loader to reload, and the same observer then redraws the list. The toolbar gets details
 * and video call items, tinted according to the contrast mode.
 */
package com.prirero.android.fragments.conversation

import android.app.NotificationManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.ds.sourceLoader
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.utils.RenderValues
import com.prirero.sisii16.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.AppContextHolder as AppContextProvider
import o.AppLog
import o.SearchInputView
import common.ConversationNavHolder as ConversationView
import shared.ConversationViewModel
import shared.ErrorNotifier
import o.DatadogUserInfoProvider as Injector
import o.DeviceUtils as KeyboardUtils
import shared.NavArgsBuilder
import shared.RowInfoCalculator
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import shared.TimeUtils
import core.VideoCallActivity
import java.util.HashMap

class ConversationNavFragment : BaseConversationNavFragment<MessageNavDoc, ConversationView>() {

    /**
     * Created once in onCreateView and kept across view recreations, so rows already merged by
     * addAndSort stay when the view is rebuilt.
     */
    lateinit var adapter: ConversationAdapter

    private val contrastModeHelper: ContrastModeHelper = Injector.contrastModeHelper()

    /**
     * The viewModels delegate is lazy, so the view model is built on first access, keyed by this
     * fragment's navDoc and conversationId.
     */
    private val viewModel: ConversationViewModel by viewModels {
        ConversationViewModel.Factory(navDoc, conversationId)
    }

    /**
     * Looked up again on every access. The !! throws when the nav doc has no calculator;
     * preCalculateRow catches that and returns an empty row.
     */
    private val rowInfoCalculator: RowInfoCalculator<ConversationRowInfo>
        get() = (navDoc as MessageNavDoc).getRowInfoCalculator<ConversationRowInfo>()!!

    /** post ID of the most recent item in views list */
    private val previousMessageId: String
        get() {
            // The postId of the adapter's last row is sent as the previous message id with each
            // new message.
            val lastMessage = adapter.lastItem
            return lastMessage?.postId ?: ""
        }

    /**
     * A non-empty chat name wins; a null or empty chat name falls back to the base title.
     */
    override fun setTitle() {
        val chatName = (navDoc as MessageNavDoc).chatName
        if (!TextUtils.isEmpty(chatName)) {
            setTitle((navDoc as MessageNavDoc).chatName)
        } else {
            super.setTitle()
        }
    }

    override fun onStop() {
        // The keyboard is hidden while the view still exists, before the base class stops.
        KeyboardUtils.hideKeyboard(activity, view)
        super.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView = inflateFragmentView(inflater, container, R.layout.spm_conversation_insets)

        // The adapter outlives the view, so recreating the view keeps the messages.
        if (!::adapter.isInitialized) {
            adapter = ConversationAdapter(navDoc, viewModel, allParticipants)
        }

        // Restore the state of the list of messages
        viewModel.recoverState()

        // Clear message notifications belonging to this conversation
        NotificationHelper.clearMessageNotifications()
        val conversationId = conversationId
        // The notification id is the conversation id's hashCode. An empty id skips the cancel.
        val convId = if (TextUtils.isEmpty(conversationId)) null else conversationId.hashCode()
        convId?.let {
            (AppContextProvider.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(it)
        }

        // Create instance of ConversationView (it becomes this fragment's navView) and give it the adapter
        navView = ConversationView(this, navDoc, rootView)
        // Setting the adapter here lets a recreated view show the kept rows at once.
        navView.setAdapter(adapter)

        // The send action is attached only for a non-empty conversation id. Otherwise the failure
        // is logged and reported with code 1283, and the input has no send action.
        if (conversationId.length > 0) {

            // Set 'send message' action to navView
            navView.setListener(object : SearchInputView.Listener {
                override fun onClear() {
                    // Sends the text taken out of the input, all participants and the last row's
                    // postId.
                    viewModel.sendMessage(navView.takeText(), allParticipants, previousMessageId)
                }
            })
        } else {
            AppLog.error("No conversation_id found: " + (navDoc as MessageNavDoc).dsContext)

            // notify of the failure
            ErrorNotifier.notifyFailure(1283, "conversation_nav.send_message_failed")
        }

        // Show the spinner if adapter is empty
        if (adapter.itemCount == 0) {
            // A recreated view whose adapter already holds rows shows no spinner.
            navView.showLoading()
        }

        // Load the conversation from its data source; a view made anew observes it again, so the
        // reloads of each answer and of conversation updates reach it
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            loadSources()
        }

        subscribe()
        return navView.getContentView()
    }

    private suspend fun loadSources() {
        // Without a source loader nothing loads, and a spinner shown above stays visible.
        val sourceLoader = (navDoc as MessageNavDoc).sourceLoader ?: return

        // For each emitted list, nulls are dropped and the list is tagged. An error is logged and
        // ends the flow. asLiveData bridges to the view lifecycle, so observation stops when the
        // view is destroyed.
        sourceLoader.load<List<Map<String, Any?>>>(isHome)
            ?.filterNotNull()
            ?.onEach { posts ->
                tagLatestCallStartForUI(posts)
            }?.catch { error ->
                AppLog.logException(error)
            }?.asLiveData()
            ?.observe(viewLifecycleOwner) { posts ->
                displayPosts(posts)

                // chat is loaded - hide loading spinner
                val conversationView = navView
                // The spinner is hidden after every delivered list, including the first one.
                if (conversationView.getViews().progressView != null) {
                    conversationView.getViews().progressView.setVisibility(View.GONE)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The input is set up only after the view exists. The toolbar, if present, gets the
        // navigation_bar theme.
        navView.setupInput()
        toolbar?.let { toolbar -> Themer.applyToolbar("navigation_bar", toolbar, navThemeDirectives) }
    }

    /**
     * Mutates the maps in place. For example, with [text, callstart A, text, callstart B], only B
     * gets "last" = true and A is left untouched.
     */
    internal fun tagLatestCallStartForUI(list: List<Map<String, Any?>>) {
        val latestCallStart = list.lastOrNull { p ->
            p["type"] == "callstart"
        }

        latestCallStart?.let { callStarts ->
            (callStarts as MutableMap<String, Any?>).put("last", true)
        }
    }

    private fun subscribe() {
        // subscribe runs for each new view. The observers are bound to viewLifecycleOwner, so
        // those of a destroyed view are dropped.
        viewModel.errors.observe(viewLifecycleOwner) { error ->
            // Show error toast
            navView.reportError(error)
        }

        // Proper message added
        viewModel.dispatchingMessage.observe(viewLifecycleOwner) { map ->
            onMessageDispatching(map)
        }

        // reload the conversation
        viewModel.conversationChanged.observe(viewLifecycleOwner) { map ->
            displayIncomingMessageDoc()
        }

        // open the video call
        viewModel.videoCallRequested.observe(viewLifecycleOwner) {
            // A video call request from the view model opens the same call screen as the toolbar
            // item.
            openOnBoardingDialog()
        }
    }

    private fun onMessageDispatching(messageData: Map<String, Any?>) {
        // Insert new message into adapter
        navView.adapter!!.addMessage(markAsSending(preCalculateRow(messageData)))
        // The optimistic row is added and the list scrolls to its end so the user sees it.
        navView.scrollTo(navView.adapter!!.itemCount)
    }

    // True to show sending indicator in the UI
    private fun markAsSending(rowInfo: ConversationRowInfo): ConversationRowInfo = rowInfo.apply {
        // Marked as sending, with the current user's pid and a local timestamp, so the row can be
        // drawn before the server answers.
        isSending = true
        senderPid = viewModel.repository.event.pid
        timestamp = TimeUtils.currentTimestamp()
    }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        // Forwards each of the three reload callbacks to the fragment's own handler.
        return object : SimpleAppReloadReceiver() {
            override fun onNotify() {
                this@ConversationNavFragment.onNotify()
            }

            override fun onDocumentChanged(changedDoc: HashMap<String, Any?>) {
                this@ConversationNavFragment.onDocumentChanged(changedDoc)
            }

            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any?>) {
                this@ConversationNavFragment.onNotificationData(notificationType, notificationData)
            }
        }
    }

    fun onDocumentChanged(changedDoc: HashMap<String, Any?>?) {
        if (changedDoc != null) {
            // Only "mail" documents trigger a reload; null and other types are ignored.
            if (changedDoc["fp_type"] == "mail") {
                displayIncomingMessageDoc()
            }
        }
    }

    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any?>?) {
        // Only a "conversation_update" notification that carries data causes a reload.
        if (notificationType == "conversation_update") {
            if (notificationData != null) {
                displayIncomingMessageDoc()
            }
        }
    }

    fun updateConversation(data: DisplayMessageContent.MessageData) {
        data.notificationJsInfo
            ?.params?.get("notificationData")
            ?.let { value -> value as? Map<String, Any?> }
            ?.let { map ->
                val eventType = map["event_type"] as? String

                // For a callstart or callstop payload the call state is refreshed before the
                // conversation reloads. Any other payload that carries a notificationData map
                // reloads at once. Only a missing or non-map notificationData falls through to the
                // plain reload below.
                if (eventType == "callstart" || eventType == "callstop") {
                    // The call state is refreshed first, and the reload runs in its callback, so
                    // rows are rendered against the new call state.
                    viewModel.refreshCallState {
                        displayIncomingMessageDoc()
                    }
                } else {
                    displayIncomingMessageDoc()
                }
            }
            ?: displayIncomingMessageDoc()
    }

    fun displayIncomingMessageDoc() {
        // Reads sourceLoader through the imported extension. reloadPostsList does the same through
        // a MessageNavDoc cast.
        val sourceLoader = navDoc.sourceLoader
        sourceLoader?.reload()
    }

    fun preCalculateRow(doc: Map<String, Any?>): ConversationRowInfo {
        return try {
            // A row that fails to calculate is logged and replaced by an empty
            // ConversationRowInfo, so one bad post does not stop the rest.
            rowInfoCalculator.preCalculateRow(RenderValues(doc)) as ConversationRowInfo
        } catch (e: Exception) {
            AppLog.logException(e)
            ConversationRowInfo()
        }
    }

    protected fun onNotify() {
        reloadPostsList()
    }

    protected fun displayPosts(postSources: List<Map<String, Any?>>) {
        val handler = CoroutineExceptionHandler { coroutineContext, throwable -> AppLog.logException(throwable) }

        val convertedPosts = mutableListOf<ConversationRowInfo>()

        // The rows are built on Dispatchers.Default and merged on the fragment's lifecycleScope,
        // not the view's.
        lifecycleScope.launch {
            withContext(Dispatchers.Default + handler) {
                for (source in postSources) {
                    convertedPosts.add(preCalculateRow(source))
                }
            }

            // addAndSort merges the new rows with the existing ones rather than replacing them.
            adapter.addAndSort(convertedPosts)
        }
    }

    private fun logError(e: Throwable) {
        AppLog.logError(e, "Unable to display message")
    }

    override fun setNavMenu() {

        // The toolbar must exist here or the !! throws.
        val toolbar = this.toolbar!!
        val navMenu = toolbar.getMenu()

        val tintColor = ColorStateList.valueOf(
            when (contrastModeHelper.appearance) {
                // The default appearance takes navigation_bar/title/font_color from the theme
                // directives, with white as the fallback. Any other appearance uses the Primary
                // contrast color.
                ContrastModeHelper.Appearance.Default ->
                    ThemeHelper.getInstance()
                        .parseColor(
                            navThemeDirectives.path("navigation_bar")
                                .path("title")
                                .path("font_color")
                                .asText(),
                            Color.WHITE
                        )

                else ->
                    contrastModeHelper.getColor(ContrastModeColor.Primary)
            }
        )

        // Add menu item with dedicated icon if current conversation has a details screen
        if (hasDetailsScreen()) {
            // Order 1 places Details after Video call, which has order 0. Show-as-action 2 keeps
            // the item always on the bar.
            val item = navMenu.add(0, 0, 1, "Details").also { item ->
                item.iconTintList = tintColor
                item.setIcon(R.drawable.ic_info)
                item.setShowAsAction(2)
                item.setOnMenuItemClickListener {
                    openConversationDetails()
                    return@setOnMenuItemClickListener true
                }
            }
        }

        // Video call button
        val isVideoCallAvailable = navDoc?.enableVideoCalls == true
        // The video call item appears only when enableVideoCalls is true; null counts as false.
        if (isVideoCallAvailable) {
            val item = navMenu.add(0, 0, 0, "Video call").also { item ->
                item.iconTintList = tintColor
                item.setIcon(R.drawable.ic_webcam_white)
                item.setShowAsAction(2)
                item.setOnMenuItemClickListener {
                    openOnBoardingDialog()
                    return@setOnMenuItemClickListener true
                }
            }
        }
    }

    private fun openConversationDetails() {
        // The details screen opens read-only, as an existing conversation.
        NavHostFragment.findNavController(this).navigate(
            R.id.to_fragment_conversation_detail,
            NavArgsBuilder.build(
                navDoc = navDoc!!, isNewMessage = false, readOnly = true
            ),
            null, null
        )
    }

    /**
     * The details item needs both the participant interaction action and the rename action to be
     * present.
     */
    private fun hasDetailsScreen(): Boolean =
        (navDoc as MessageNavDoc).actions.participantInteractions != null &&
                (navDoc as MessageNavDoc).actions.renameChatRoom != null

    /**
     * Intentionally empty; reloads go through onNotify, displayIncomingMessageDoc and
     * reloadPostsList.
     */
    override fun onReloadTriggered() {
    }

    /**
     * Reloads the conversation's data source
     */
    fun reloadPostsList() {
        val source = (navDoc as MessageNavDoc).sourceLoader
        source?.reload()
    }

    private fun openOnBoardingDialog() {
        // Picture-in-picture is enabled for the video call before the activity starts. The
        // conversation id is passed as postId.
        Injector.pictureInPictureManager()
            .enableFor(PictureInPictureActivities.VideoCall)

        startActivity(
            VideoCallActivity.createIntent(
                context = requireContext(),
                theme = viewModel.callTheme,
                postId = conversationId
            )
        )
    }

    override fun providesOptionsMenu(): Boolean = true
}
