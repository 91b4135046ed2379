/*
 * Binds chat rows from a list of ConversationRowInfo into recycler view holders. Each bind first
 * fills the body and time text from the row and its neighbours in setupViews, then styles the row
 * in themeView as the user's own bubble, another sender's bubble, or a centered date, system or
 * call notification. Binding an unread row sets its readStatus to in progress and runs the nav
 * doc's markMessageAsRead app script with the message and conversation ids. addMessage keeps the
 * list ordered by timestamp and replaces a row whose messageId is already present. The current
 * event's pid decides which rows count as the user's own.
 */
package com.prirero.android.adapters.recyclerviews

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.sisii16.R
import o.ContextResources
import shared.ConversationViewModel
import o.ErrorReporter
import shared.FilteringIndexIterator
import shared.IndexPredicate
import shared.IndexStream
import shared.OptionalIndex
import o.DatadogUserInfoProvider as ServiceLocator
import o.SessionContainerView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.core.content.ContextCompat
import o.ViewVisibility
import java.io.IOException
import java.util.HashMap

/**
 * A RecyclerModelAdapter designed to display messages (aka. chat messages aka. conversations)
 *
 * This adapter shows information about each message: sender, body, time, unread
 *
 * The view is customized (themed) to display/hide/format the message
 */
class ConversationAdapter(
        doc: MessageNavDoc,
        private val viewModel: ConversationViewModel,
        private val participantsPidAndNames: Map<String, String>,
        private val contrastModeHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper()
) : RecyclerModelAdapter<
        ConversationRowInfo,
        ConversationAdapter.ConversationViewHolder>(doc) {
    /**
     * Key passed to the translator for the sending label; when the translator returns the key
     * unchanged, setupViews shows the literal "Sending…" instead.
     */
    private val SENDING_KEY = "newmessage_nav.sending"

    /**
     * Read fresh from the event session on every access, so it follows the current event; it is
     * the empty string when there is no current event or the event has no pid.
     */
    private val myPid: String
        get() {
            val eventSession = ServiceLocator.eventSession()
            val hasEvent = ServiceLocator.eventSession().hasCurrentEvent()
            val prireRoEvent = if (hasEvent) eventSession.currentEvent else null
            return if (prireRoEvent == null) "" else prireRoEvent.pid ?: ""
        }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ConversationViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).
                inflate(R.layout.row_conversation, viewGroup, false)
        return ConversationViewHolder(itemView)
    }

    /**
     * At the list edges the missing neighbour is a blank ConversationRowInfo, so the sender and
     * time comparisons below still have a row to compare against.
     */
    override fun onBindViewHolder(conversationViewHolder: ConversationViewHolder, position: Int) {
        val msgData = list[position]

        var previousRow = ConversationRowInfo()
        if (position != 0) //the first row has no previous row
            previousRow = list[position - 1]

        var nextRow = ConversationRowInfo()
        if (position != lastPosition) //the last row has no next row
            nextRow = list[position + 1]

        setupViews(conversationViewHolder, msgData, previousRow, nextRow)

        // This flag only changes the top margin of call notification rows in themeView; ordinary
        // messages always get the default 8dp margin.
        val themeWithSpacing = msgData.senderPid != previousRow.senderPid || isNotification(msgData) || isNotification(previousRow)

        themeView(conversationViewHolder, msgData, themeWithSpacing)
    }

    /**
     * Sets the body and time text and starts the read marking; themeView runs after it and decides
     * colours, bubbles and alignment.
     */
    fun setupViews(
            conversationViewHolder: ConversationViewHolder,
            data: ConversationRowInfo,
            previousData: ConversationRowInfo,
            nextData: ConversationRowInfo
    ) {
        //mark as read not-read items
        if (data.readStatus == UNREAD) {
            // A failed mark-as-read is reported and binding carries on, so the row is still shown.
            try {
                markAsRead(data)
            } catch (e: IOException) {
                ErrorReporter.report(e)
            }

        }
        // Hidden on every bind because holders are recycled; themeView shows it again only for an
        // active call-start row.
        ViewVisibility.hide(conversationViewHolder.button)

        // True for the user's own messages, which never get a sender name prefix.
        val showSenderName = isMessageMine(data)

        // Consecutive messages from one sender show the name only on the first of the run, unless
        // the row before it is a notification.
        val dontShowSenderName = data.senderPid == previousData.senderPid && !isNotification(previousData)

        val isNotification = isNotification(data)
        val senderName = participantsPidAndNames[data.senderPid]
        // Only other senders' non-notification rows with a pid in participantsPidAndNames get a
        // prefix. For example, a 4-character name gets a bold span over characters 0 to 4, then a
        // line break, then the body.
        if (!isNotification && !showSenderName && senderName != null) {
            val sb = SpannableStringBuilder()
            if (!dontShowSenderName) {
                sb.append(senderName)
                sb.setSpan(StyleSpan(Typeface.BOLD), 0, senderName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.append("\n")
            }
            sb.append(data.body)
            conversationViewHolder.body.text = sb
        } else if (isDateNotification(data)) {
            conversationViewHolder.body.text = data.dateNotification
        } else if (isSystemNotification(data)) {
            conversationViewHolder.body.text = data.systemNotification
        } else {
            conversationViewHolder.body.text = data.body
        }

        if (!isNotification) {
            if (!data.isSending) {
                conversationViewHolder.time.text = data.time
            } else {
                var sending = ServiceLocator.localization().translate(SENDING_KEY)
                if (sending == SENDING_KEY) {
                    sending = "Sending…"
                }
                conversationViewHolder.time.text = sending
            }
        }

        //special case: we do not show the time if both current (data) and next messages show the same time, unless the current one is still sending
        val timeShouldBeGone = isNotification || data.time == nextData.time && !data.isSending
        // Because each row hides its time when the next row shows the same time, only the last row
        // in a run of equal times shows it. A row that is still sending always shows its label.
        // Notification rows never show a time.
        ViewVisibility.setVisible(conversationViewHolder.time, !timeShouldBeGone)
    }

    /**
     * Resets the shared look, then branches on the row kind; the final layout params and max width
     * are written back at the end.
     */
    fun themeView(conversationViewHolder: ConversationViewHolder, data: ConversationRowInfo, distinctSpacing: Boolean) {
        super.themeView(conversationViewHolder, data)

        //get default json directives
        val directives = rowDirectives

        val bodyLayoutParams = conversationViewHolder.body.layoutParams as LayoutParams //set the new parameters when changing drawables
        val chatLayoutParams = conversationViewHolder.chatRow.layoutParams as LayoutParams //set the new parameters when changing margins

        // Dp values are converted with the system display density; at density 2.0 this is 32px,
        // and the 8dp top margin below is 16px.
        val normalSpaceBetweenMessages = (Resources.getSystem().displayMetrics.density * 16.0f).toInt()

        //initialize spacings
        chatLayoutParams.topMargin = (Resources.getSystem().displayMetrics.density * 8.0f).toInt()

        //initialize drawables and padding
        conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // Spacing between the body and a call icon, used only when a compound drawable is set
        // below.
        conversationViewHolder.body.compoundDrawablePadding = (Resources.getSystem().displayMetrics.density * 8.0f).toInt()
        conversationViewHolder.body.textSize = 14f

        //get time layout params
        val layoutParams = conversationViewHolder.time.layoutParams
        // When the time view is not in a ConstraintLayout, its bias is left untouched here and in
        // the date branch.
        val timeLayoutParams = if (layoutParams is LayoutParams) layoutParams else null

        timeLayoutParams?.horizontalBias = 0f

        // Every bind resets margins, drawables, text size and bias before these branches, so recycled
        // rows do not keep another row's look.
        if (isNotification(data)) {
            //align to center
            chatLayoutParams.horizontalBias = .5f

            conversationViewHolder.body.textSize = 12f

            if (isChatNotification(data)) {
                // Call rows get half spacing, 8dp, when they follow a row from the same sender
                // that is not a notification. Otherwise they get 16dp; at density 3 that is 24px
                // or 48px.
                chatLayoutParams.topMargin = if (!distinctSpacing) normalSpaceBetweenMessages / 2 else normalSpaceBetweenMessages

                // This also overwrites the centered bias set above with 1 or 0, so call
                // notifications line up like normal bubbles from their sender.
                buildConversationMessage(conversationViewHolder, data, chatLayoutParams)

                if (isMessageMine(data)) {
                    conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_webcam_white, 0, 0, 0)
                } else {
                    conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_webcam_black, 0, 0, 0)
                }

                // The join button is shown only for a call-start row while video calls are enabled
                // and the call is ongoing.
                val active = isChatStart(data) && viewModel.videoCallsEnabled && data.isCallOngoing

                val join_video_chat = conversationViewHolder.button
                ViewVisibility.setVisible(join_video_chat, active)
                // The click listener is set again on every bind, so a recycled holder always joins
                // through this adapter's view model.
                conversationViewHolder.button.setOnClickListener { viewModel.videoCall.join() }

            } else if (isDateNotification(data)) {
                // Date rows have no bubble and a 16dp top margin, and their time view is centered.
                conversationViewHolder.chatRow.background = null

                chatLayoutParams.topMargin = normalSpaceBetweenMessages
                val localTimeLayoutParams = conversationViewHolder.time.layoutParams as? LayoutParams
                localTimeLayoutParams?.horizontalBias = .5f
            } else if (isSystemNotification(data)) {
                conversationViewHolder.body.setTextColor(Color.WHITE)
                conversationViewHolder.chatRow.background = ContextResources.getDrawable(
                        conversationViewHolder.itemView.context,
                        R.drawable.shape_chat_bubble_notification)
                // The "chat_notifications" style from the row directives is applied after the
                // white text colour, so it can override that colour.
                Themer.applyTextViewStyle("chat_notifications", conversationViewHolder.body, directives)
            }
        } else {
            buildConversationMessage(conversationViewHolder, data, chatLayoutParams)
        }

        // The params are assigned back so the margin and bias changes made above take effect on
        // the views.
        conversationViewHolder.body.layoutParams = bodyLayoutParams
        conversationViewHolder.chatRow.layoutParams = chatLayoutParams
        // The bubble width is capped by a dimension resource, so long bodies wrap instead of
        // filling the row.
        val bubbleMaxWidth = getResources(conversationViewHolder)
                .getDimension(R.dimen.chat_bubble_max_width).toInt()
        conversationViewHolder.body.maxWidth = bubbleMaxWidth
    }

    private fun buildConversationMessage(holder: ConversationViewHolder,
                                               data: ConversationRowInfo,
                                               layoutParams: LayoutParams) {
        // Emails, phone numbers, map addresses and web URLs in the body become links.
        holder.body.setAutoLinkMask(Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.MAP_ADDRESSES or Linkify.WEB_URLS)
        // A non-default contrast appearance switches the background, text and link colours to the
        // helper's palette.
        val shouldTint = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default
        if (isMessageMine(data)) {
            holder.chatRow.background = ContextResources.getDrawable(
                    holder.itemView.context,
                    R.drawable.shape_chat_bubble_mine)?.also { background ->
                if (shouldTint) {
                    // The tint is applied only when the drawable was found, because of the
                    // null-safe also.
                    background.setTint(contrastModeHelper.getColor(ContrastModeColor.Background2))
                }
            }
            val bodyColor = if (shouldTint) {
                contrastModeHelper.getColor(ContrastModeColor.Foreground1)
            } else ContextCompat.getColor(holder.itemView.context, R.color.body_colored)
            holder.body.setTextColor(bodyColor)
            // Own messages sit at the right edge of the row and other senders' messages at the
            // left.
            layoutParams.horizontalBias = 1f
            // Default link colours are white on own bubbles and black on others' bubbles.
            holder.body.setLinkTextColor(if (shouldTint) contrastModeHelper.getColor(ContrastModeColor.Primary) else Color.WHITE)
        } else {
            holder.chatRow.background = ContextResources.getDrawable(
                    holder.itemView.context,
                    R.drawable.shape_chat_bubble_others)?.also { background ->
                if (shouldTint) {
                    background.setTint(contrastModeHelper.getColor(ContrastModeColor.Background2))
                }
            }
            val bodyColor = if (shouldTint) {
                contrastModeHelper.getColor(ContrastModeColor.Foreground1)
            } else ContextCompat.getColor(holder.itemView.context, R.color.body)
            holder.body.setTextColor(bodyColor)
            layoutParams.horizontalBias = 0f
            holder.body.setLinkTextColor(if (shouldTint) contrastModeHelper.getColor(ContrastModeColor.Primary) else Color.BLACK)
        }
    }

    fun getResources(conversationViewHolder: ConversationViewHolder): Resources {
        return conversationViewHolder.itemView.context.resources
    }

    /**
     * Matches on pid only, so rows are own messages whenever their senderPid equals myPid.
     */
    private fun isMessageMine(data: ConversationRowInfo): Boolean {
        return this.myPid == data.senderPid
    }

    /**
     * A row is a notification when either the date text or the system text is non-empty.
     */
    private fun isNotification(data: ConversationRowInfo): Boolean {
        return !TextUtils.isEmpty(data.dateNotification) || !TextUtils.isEmpty(data.systemNotification)
    }

    private fun isDateNotification(data: ConversationRowInfo): Boolean {
        return !TextUtils.isEmpty(data.dateNotification)
    }

    private fun isSystemNotification(data: ConversationRowInfo): Boolean {
        return !TextUtils.isEmpty(data.systemNotification)
    }

    /**
     * Call events are recognised by one of four type strings; only "callstart" can show the join
     * button.
     */
    private fun isChatNotification(data: ConversationRowInfo): Boolean {
        return data.type == "callstart" ||
                data.type == "callstop" ||
                data.type == "calljoin" ||
                data.type == "callpart"
    }

    private fun isChatStart(data: ConversationRowInfo): Boolean {
        return data.type == "callstart"
    }

    /**
     * Marks this item as read on the server
     * @param conversationData the conversation to mark as read
     * @throws IOException
     */
    @Throws(IOException::class)
    private fun markAsRead(conversationData: ConversationRowInfo) {
        // Setting the status before the request means later binds skip this row, since setupViews
        // only marks rows whose status is UNREAD.
        conversationData.readStatus = IN_PROGRESS //temporarily mark it as in progress while we request to the server

        val toMarkAsRead = conversationData.messageId //the message id that awaits to be marked as read
        val conversationMessage = conversationData.conversationId //the conversation id

        markAsRead(toMarkAsRead, conversationMessage)
    }

    @Throws(IOException::class)
    private fun markAsRead(messageId: String, conversationId: String) {
        val messageReadInfo = HashMap<String, Any>()
        // Request payload keys: the message id goes under parent_mail and the conversation id
        // under conversation_id.
        messageReadInfo["parent_mail"] = messageId
        messageReadInfo["conversation_id"] = conversationId
        runMarkMessageReadAppScript(messageReadInfo)
    }

    private fun runMarkMessageReadAppScript(messageReadInfo: Map<String, Any>) {
        // The params are cloned and then written back to the nav doc's shared script info, so each
        // call replaces the params of the call before it.
        val markMessageAsReadScriptInfo = (navDoc as MessageNavDoc).actions.markMessageAsRead

        val params = markMessageAsReadScriptInfo.cloneParams()
        params["messageReadInfo"] = messageReadInfo
        params["version"] = 4
        markMessageAsReadScriptInfo.params = params

        // Any exception from the executor is reported here and not rethrown to the caller.
        try {
            val appScriptsExecutor = ServiceLocator.appScriptsExecutor()
            appScriptsExecutor.executeAppScript(markMessageAsReadScriptInfo)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }

    }

    /**
     * Rows without a messageId are ignored.
     */
    fun addMessage(newRowInfo: ConversationRowInfo) {
        if (TextUtils.isEmpty(newRowInfo.messageId)) {
            return
        }

        // Is the message already on the conversation?
        val index = IndexStream.upTo(list.size)
        // The first row with the same messageId is replaced in place, so a message that arrives
        // twice updates its row instead of duplicating it.
        val sameMessageIndices = IndexStream(index.params,
                FilteringIndexIterator(index.iterator, IndexPredicate { list[it].messageId == newRowInfo.messageId }))
        val inResult = if (sameMessageIndices.iterator.hasNext()) {
            OptionalIndex.of(sameMessageIndices.iterator.nextIndex())
        } else {
            OptionalIndex.empty()
        }
        val existentMessageIndex = if (inResult.isPresent) inResult.value else -1

        if (existentMessageIndex != -1) {
            replaceItem(newRowInfo, existentMessageIndex)
            return
        }

        // the new message is not part of the conversation yet, so put it before the first later message
        val indexResult = IndexStream.upTo(list.size)
        // The insert point is the first row with a strictly later timestamp, so ties go after
        // existing rows. With timestamps 10, 20 and 30, a new 20 is inserted at index 2 and a new
        // 40 at index 3.
        val laterMessageIndices = IndexStream(indexResult.params,
                FilteringIndexIterator(indexResult.iterator, IndexPredicate { list[it].timestamp > newRowInfo.timestamp }))
        val inResult2 = if (laterMessageIndices.iterator.hasNext()) {
            OptionalIndex.of(laterMessageIndices.iterator.nextIndex())
        } else {
            OptionalIndex.empty()
        }
        var indexToAddTheNewMessage = if (inResult2.isPresent) inResult2.value else -1

        //no later message: append it at the end
        if (indexToAddTheNewMessage == -1) {
            indexToAddTheNewMessage = list.size
        }

        addItem(indexToAddTheNewMessage, newRowInfo)
    }

    /**
     * Retrieve the last message of the conversation
     * @return Returns the last item of the list
     */
    val lastItem: ConversationRowInfo
        get() {
            if (!isEmpty) {
                return getItem(lastPosition)
            } else {
                throw IllegalStateException("Previous message is required to reply!")
            }
        }

    /**
     * Custom view holder for conversations
     */
    class ConversationViewHolder(itemView: View) : RecyclerModelAdapter.ViewHolder(itemView) {
        val chatRow: SessionContainerView
        val body: TextView
        val time: TextView
        val button: MaterialButton

        init {
            chatRow = itemView.findViewById(R.id.chat_row)
            body = itemView.findViewById(R.id.body)
            time = itemView.findViewById(R.id.time)
            button = itemView.findViewById(R.id.join_video_chat)
            button.text = ServiceLocator.localization().translate("video_calls.labels.join")
        }
    }

    /**
     * UNREAD and UNREAD_VALUE hold the same string; setupViews compares readStatus with UNREAD.
     */
    companion object {
        private const val IN_PROGRESS = "in_progress"

        const val READ_VALUE = "read"
        const val UNREAD_VALUE = "unread"
        private const val UNREAD = "unread"
        protected val TAG = "ConversationAdapter"
    }
}
