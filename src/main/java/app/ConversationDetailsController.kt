/*
 * Drives the conversation details screen: it fills a view holder with a rename field, an
 * add-participant search, a leave button and one row per participant, and turns user actions into
 * app-script calls. setupViews rebuilds the whole screen and runs from init, after each emission
 * or failure of a details reload, and from refreshParticipants, so every listener it sets may be
 * set again. reloadParticipants clears the shared participants map, then loadSource refills it
 * from the source loader's flow. Leave, view profile, add and kick all go through
 * executeParticipantInteraction, which merges the conversation id and one keyed value into the
 * participantInteractions script's parameters.
 */
package app

import android.graphics.Bitmap
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.prirero.android.fragments.conversation.ConversationDetailsNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import com.prirero.sisii16.R

import java.io.IOException

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.ActionButton
import o.AppLog
import o.DatadogUserInfoProvider as AppComponents
import o.GesturesDetectorWrapper as ImageLoader
import o.TranslationProvider
import androidx.appcompat.app.AlertDialog.Builder
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.gifdecoder.GifDecoder
import com.prirero.android.models.ds.sourceLoader
import common.ViewUtils
import shared.Avatars
import shared.NavView as NavDocViewController

/**
 * Conversation Nav details screen
 */
class ConversationDetailsController(frg: ConversationDetailsNavFragment, navDoc: MessageNavDoc, view: View) :
        NavDocViewController<MessageNavDoc, ConversationDetailsNavFragment>(frg, navDoc, view) {

    /**
     * Read through the fragment on every access rather than cached, so it follows whatever helper
     * the fragment holds.
     */
    val trHelper: TranslationProvider get() = getFragment().trHelper

    /**
     * Replaced on every setupViews pass; the previous watcher is removed first, so only one
     * debounced watcher stays on the input, and release removes the last one.
     */
    private lateinit var textWatcher: TextWatcher

    private val contrastModeHelper: ContrastModeHelper = AppComponents.contrastModeHelper()

    /**
     * Read once at construction and used three ways: to check admin rights, to keep the kick menu
     * off the user's own row, and as the value sent with leave_conversation.
     */
    private val currentPid: String = AppComponents.eventRepository().event.pid

    /**
     * Keyed by person id and kept in insertion order (mutableMapOf is a LinkedHashMap), which sets
     * the row order; search results already in it are dropped.
     */
    private val participants: MutableMap<String, MessageNavDoc.ParticipantDetails> = mutableMapOf()
    /**
     * Replaced on each setupViews pass; searchParticipants fills whichever adapter is current when
     * its results arrive.
     */
    private var recipientsAdapter: ArrayAdapter<Recipient>? = null

    val holder: DetailsViewHolder = DetailsViewHolder(view)
    /**
     * Cancelled whenever a new non-empty debounced query arrives, so the searches this controller
     * starts do not overlap.
     */
    var searchJob: Job? = null

    var editStateListener: ConversationDetailsController.EditStateListener? = null

    /**
     * Set only when a search finishes and reset to null when a new one starts; while set, queries
     * that still contain it run no search.
     */
    var lastQuery: String? = null

    /**
     * While true, setupViews keeps the rename text as typed instead of resetting it to the chat
     * name.
     */
    private var renaming: Boolean = false

    /** The people already in the conversation, by person id (o.SearchParticipantsLambda leaves them out). */
    val existingRecipients: Map<String, MessageNavDoc.ParticipantDetails> get() = participants

    /** The views the participants search reaches: the add-participant input is its recipient search. */
    val binding: DetailsViewHolder get() = holder

    /** The adapter of the add-participant suggestions. */
    fun adapterOf(): ArrayAdapter<Recipient>? = recipientsAdapter

    /** Filters the suggestions by [term]. */
    fun filterBy(term: String?) {
        recipientsAdapter?.filter?.filter(term)
    }

    /** Shows the participants again (o.ParticipantCollector calls it once it has rebuilt them). */
    fun refreshParticipants() = setupViews()

    init {
        // Kotlin runs initialisers in declaration order, so the fields above already exist here;
        // the map is still empty, so this first pass shows no member rows.
        setupViews()
    }

    override fun getViewHolder(): NavDocViewController.ViewHolder = holder

    fun setupViews() {
        holder.renameInput.setHint(trHelper.translate("conversation_nav.details.rename_hint"))
        holder.renameInput.contentDescription = getFragment().getString(R.string.conversation_nav_details_rename_hint_content_desc)
        // Skipped during an edit so that a participants reload does not wipe what the user has
        // typed.
        if (!renaming) holder.renameInput.setText(navDoc!!.chatName)

        holder.renameInput.setTextStateListener(object : PrireRoEditText.TextStateListener {
            override fun onModified() {
                AppComponents.logger()
                // Tells the listener that renaming has started so it can change its state.
                // onUnchanged sends false.
                renaming = true
                editStateListener?.onEditStateChanged(true)
                AppComponents.logger()
            }

            override fun onUnchanged() {
                renaming = false
                editStateListener?.onEditStateChanged(false)
            }
        })

        // Uses the dark dropdown layout only in Dark appearance; each suggestion's text goes into
        // the R.id.text view of that layout.
        recipientsAdapter = ArrayAdapter(getFragment().requireContext(),
                if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) R.layout.layout_dropdown_dark else R.layout.layout_dropdown,
                R.id.text)

        // The limit falls back to 20 when the document gives none; with 20 participants of 20 the
        // input is hidden, with 19 it shows.
        val maxUsers: Int = navDoc!!.maxUsers ?: 20
        ViewUtils.setVisible(holder.addParticipantInput, participants.size < maxUsers as Int)

        // dropdown filtering on participant
        holder.addParticipantInput.setThreshold(1)
        holder.addParticipantInput.setAdapter(recipientsAdapter)
        holder.addParticipantInput.setHint(trHelper.translate("conversation_nav.details.add_participants"))
        holder.addParticipantInput.setDropDownAnchor(holder.addParticipantInput.id)
        holder.addParticipantInput.setOnItemClickListener(AdapterView.OnItemClickListener { parent, _, position, _ ->
            onRecipientSelected(this, parent, position)
        })

        // debounced search; a new search starts only when the text no longer contains the last query.
        // setupViews runs again on every reload emission: the former watcher goes, so a query searches once.
        if (::textWatcher.isInitialized) holder.addParticipantInput.editText.removeTextChangedListener(textWatcher)
        // The callback gets the text only after typing has paused for 1000 ms.
        textWatcher = ViewUtils.addDebouncedTextWatcher(holder.addParticipantInput.editText as EditText, 1000L) { query ->
            if (!TextUtils.isEmpty(query)) {
                searchJob?.cancel()

                // Example: after "ann" was searched, typing "anna" still contains "ann", so no new
                // search runs and the adapter filter narrows the existing list; deleting back to
                // "an" does not contain it, so a new search starts.
                if (query?.contains(lastQuery ?: "") == false || lastQuery == null) {
                    // Cleared before launching, so a search that is cancelled or fails leaves it
                    // null and the next query searches again.
                    lastQuery = null

                    // Scoped to the fragment's view lifecycle, so the search is cancelled when
                    // that view is destroyed.
                    searchJob = getFragment().viewLifecycleOwner.lifecycleScope.launch {
                        searchParticipants(query as String)
                    }
                }
            }
        }

        holder.leaveButton.text = trHelper.translate("conversation_nav.details.leave_group")

        holder.leaveButton.setOnClickListener { showLeaveDialog(this) }

        // add participants
        holder.membersLabel.text = trHelper.translate("conversation_nav.details.members")
        // Rows are rebuilt from scratch on each pass, so the list always mirrors the map.
        holder.participantsContainer.removeAllViews() // clear existing
        holder.membersCount.text = participants.size.toString()

        val container: ViewGroup = holder.participantsContainer as ViewGroup
        for ((key, value) in participants) {
            val fullName: String = value.fullName
            val participant = ParticipantRowView(holder.itemView.context).apply {
                if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    nameView.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1))
                    descriptionView.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground2))
                }
                setName(fullName)
                if (!TextUtils.isEmpty(value.description)) setDescription(value.description)

                setOnClickListener { onViewProfile(this@ConversationDetailsController, key) }

                // The placeholder's colour comes from the id's hash, so it stays the same for a
                // participant across passes, and its letter is the first character of the full
                // name.
                avatarView.setImageDrawable(Avatars.colorFor(key.hashCode())
                        .let {
                            participants[key]?.run {
                                val initial = fullName.substring(0, 1)
                                Avatars.avatarFor(initial, it)
                            }
                        })

                // The participant's image is then requested into the same view, over the
                // placeholder.
                ImageLoader.load(participants[key]!!.imageUrl, avatarView)

                setDividerVisibility(true)
            }

            // Only admins get a kick menu, and the case-insensitive check below keeps it off their
            // own row.
            val showKickOption: Boolean = (navDoc as MessageNavDoc).adminPidList.contains(currentPid)

            if (showKickOption && !key.equals(currentPid, ignoreCase = true)) {
                val menu = PopupMenu(holder.itemView.context, participant.overflowButton)
                // Item id 1 is the one the click listener below handles.
                menu.menu.add(0, 1, 0, trHelper.translate("conversation_nav.details.kick_participant"))

                val controller = this@ConversationDetailsController
                menu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        1 -> {
                            // The {0} placeholder in the translated text is replaced with the
                            // participant's full name, matched case-sensitively.
                            val message = trHelper.translate("conversation_nav.kick_participant_alert.message")
                                    .replace("{0}", fullName, false)

                            Builder(controller.getFragment().requireContext())
                                    .setMessage(message)
                                    .setNegativeButton(trHelper.translate("general.dismiss"), null)
                                    .setPositiveButton(trHelper.translate("conversation_nav.details.remove")) { _, _ ->
                                        onKickConfirmed(controller, key)
                                    }
                                    .create().show()
                            // Returning true marks the click as handled; any other item id returns
                            // false.
                            true
                        }
                        else -> false
                    }
                }

                participant.setOverflowMenu(menu)
            }
            container.addView(participant)
        }

        // theme colours
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            // The Default appearance keeps the layout's own colours; other appearances recolour
            // text and hints.
            holder.apply {
                renameInput.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1))
                renameInput.setHintColor(contrastModeHelper.getColor(ContrastModeColor.Foreground2))

                membersLabel.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground2))
                membersCount.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground2))

                addParticipantInput.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground2))
            }
        }
    }

    // offers matching recipients that are not yet in the conversation
    private suspend fun searchParticipants(query: String) {
        // Recipients whose id is already in the participants map are removed, so only new people
        // are offered.
        val recipients = AppComponents.recipientsRepository().search(query, navDoc!!.participantList.mustacheTemplates)
                .filterNot { participants.containsKey(it.id) }
        // Recorded only after the search returns, so a cancelled search never sets it.
        lastQuery = query
        recipientsAdapter?.run {
            clear()
            addAll(recipients)
            notifyDataSetChanged()
            // the field filtered the list as the query was typed, before these came: filtered again, they show
            filter.filter(null) { holder.addParticipantInput.editText.showDropDown() }
        }
    }

    /**
     * The map is emptied at once, but the screen still shows the old rows until the loader emits
     * or fails and setupViews runs.
     */
    fun reloadParticipants() {
        participants.clear()

        getFragment().viewLifecycleOwner.lifecycleScope.launch {
            loadSources()
        }
    }

    /**
     * With no source loader nothing is loaded and setupViews is not called, so the map stays
     * empty.
     */
    private suspend fun loadSources() {
        navDoc?.details?.sourceLoader?.let {
            loadSource(it)
        }
    }

    private suspend fun loadSource(loader: SourceLoader) {
        loader.consumed.set(false)
        loader.espressoIdlingResource
        val flow = loader.load<MessageNavDoc.ConversationDetails>()

        // A failed reload shows the participant list empty, as the map was cleared before it.
        flow?.catch { setupViews() }?.collect { details ->
            details?.participants?.let { participants.putAll(it) }
            // Entries are never removed between emissions: putAll replaces entries with the same
            // id and keeps the others, then the screen is rebuilt.
            setupViews()
        }
    }

    /**
     * Every participant action goes to the document's single participantInteractions script, told
     * apart by the key.
     */
    private fun executeParticipantInteraction(key: String, value: Any?) {
        executeAction(navDoc!!.actions.participantInteractions, key, value)
    }

    // JS action
    fun executeAction(info: AppScriptInfo, key: String, value: Any?) {
        AppComponents.logger()

        // Holds the conversation id plus the one action entry.
        val data: Map<String, Any?> = hashMapOf<String, Any?>(
                "conversation_id" to getFragment()!!.conversationId
        )
                .apply {
                    put(key, value as Any?)
                }

        try {
            // The script's own params go in first and data second, so data wins on equal keys: a
            // static conversation_id is replaced by the fragment's id.
            val params = hashMapOf<String, Any?>().apply {
                if (info.params != null) this.putAll(info.params ?: emptyMap())
                this.putAll(data)
            }

            AppComponents.appScriptsExecutor().executeAppScript(info.path, params)
        } catch (e: IOException) {
            // Only IOException is caught and logged; other exceptions reach the click handler that
            // triggered the action.
            AppLog.error(e)
        } finally {
            AppComponents.logger()
        }
    }

    override fun release() {
        // Clears the listeners this controller set before the base class releases its part.
        holder.leaveButton.setOnClickListener(null)
        holder.addParticipantInput.setOnClickListener(null)
        holder.addParticipantInput.editText.removeTextChangedListener(textWatcher)

        super.release()
    }

    /**
     * Looks every view up once when the holder is created, so setupViews can reuse them on each
     * pass.
     */
    inner class DetailsViewHolder(view: View) : NavDocViewController.ViewHolder(view) {
        lateinit var renameInput: PrireRoEditText
        lateinit var addParticipantInput: PrireRoEditText
        lateinit var leaveButton: ActionButton
        val membersLabel: TextView
        val membersCount: TextView
        val participantsContainer: LinearLayout

        init {
            renameInput = view.findViewById(R.id.rename)
            addParticipantInput = view.findViewById(R.id.addParticipant)
            leaveButton = view.findViewById(R.id.leave)
            membersLabel = view.findViewById(R.id.membersLabel)
            membersCount = view.findViewById(R.id.membersCount)
            participantsContainer = view.findViewById(R.id.participantsContainer)
        }

        /** The add-participant input, under the name the participants search reaches it by. */
        val recipientSearch: PrireRoEditText get() = addParticipantInput
    }

    interface EditStateListener {
        fun onEditStateChanged(isEditing: Boolean)
    }

    /**
     * Serves GIF decoding buffers from Glide pools; the no-argument constructor is private, so
     * callers must pass both pools.
     */
    class PooledBufferProvider private constructor() : GifDecoder.BitmapProvider {
        private var bitmapCache: BitmapPool? = null
        private var arrayCache: ArrayPool? = null

        constructor(bitmapCache: BitmapPool, arrayCache: ArrayPool) : this() {
            this.bitmapCache = bitmapCache
            this.arrayCache = arrayCache
        }

        override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap {
            // Asks the bitmap pool for a bitmap of the requested size and config; a bitmap pool
            // must be set.
            return this.bitmapCache!!.get(width, height, config)
        }

        override fun obtainByteArray(size: Int): ByteArray {
            // Takes a byte array from the array pool, or allocates a new one when no array pool is
            // set.
            return this.arrayCache?.get(size, ByteArray::class.java) ?: ByteArray(size)
        }

        override fun obtainIntArray(size: Int): IntArray {
            return this.arrayCache?.get(size, IntArray::class.java) ?: IntArray(size)
        }

        override fun release(bitmap: Bitmap) {
            // Returns the bitmap to the pool for reuse, so the caller must stop using it.
            this.bitmapCache!!.put(bitmap)
        }

        override fun release(bytes: ByteArray) {
            // Hands the array back to the array pool; with no pool set, nothing happens.
            this.arrayCache?.put(bytes)
        }

        override fun release(array: IntArray) {
            this.arrayCache?.put(array)
        }
    }

    companion object {
        /** The controller's participants by person id, which o.ParticipantCollector rebuilds from each details load. */
        internal fun getParticipants(controller: ConversationDetailsController): MutableMap<String, MessageNavDoc.ParticipantDetails> =
            controller.participants

        /** Nothing listens for the participants beyond the controller's own refresh (refreshParticipants). */
        internal fun onParticipantsChanged() = Unit

        internal fun onLeaveConfirmed(controller: ConversationDetailsController) {
            // Leaving sends the user's own id as a plain string, while add and kick send ids
            // wrapped in a list.
            controller.executeParticipantInteraction("leave_conversation", controller.currentPid)
        }

        internal fun onViewProfile(controller: ConversationDetailsController, participantId: String) {
            controller.executeParticipantInteraction("view_profile", participantId)
        }

        // dropdown item clicked
        internal fun onRecipientSelected(controller: ConversationDetailsController, view: AdapterView<*>, position: Int) {
            val recipient = view.getItemAtPosition(position) as Recipient
            // The id is wrapped in a one-element list before being sent.
            controller.executeParticipantInteraction("add_participant", ArrayList(setOf(recipient.id)))

            // Clearing the input yields an empty query, which the watcher ignores, so no search
            // follows.
            controller.holder.addParticipantInput.setText("")
        }

        internal fun onKickConfirmed(controller: ConversationDetailsController, participantId: String) {
            controller.executeParticipantInteraction("kick_participant", ArrayList(setOf(participantId)))
        }

        internal fun showLeaveDialog(controller: ConversationDetailsController) {
            AppComponents.logger()

            // Only the positive button leaves the conversation; dismiss just closes the dialog.
            Builder(controller.getFragment().requireContext())
                    .setTitle(controller.trHelper.translate("conversation_nav.leaving_alert.title"))
                    .setMessage(controller.trHelper.translate("conversation_nav.leaving_alert.message"))
                    .setNegativeButton(controller.trHelper.translate("general.dismiss"), null)
                    .setPositiveButton(controller.trHelper.translate("conversation_nav.details.leave")) { _, _ ->
                        onLeaveConfirmed(controller)
                    }
                    .create().show()

            AppComponents.logger()
        }
    }
}
