/*
 * Provides the fragment form for creating or editing a meeting, backed by MeetingNavPresenter.
 * onViewCreated binds every view and builds the two adapters, and onActivityCreated then creates
 * the presenter from them, loads the meeting, fills hints and texts, styles for contrast mode and
 * attaches listeners. User input flows to the presenter through text watchers, a debounced
 * participant-search flow and click handlers. The presenter calls back into the public show/hide
 * methods to update fields, suggestions, buttons and dialogs. Location suggestions and alternative
 * time slots share one container and one show-more control, and whichever was rendered last owns
 * those click handlers. Listeners are removed in onDestroyView.
 */
package com.prirero.android.modules.meeting

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.adapters.recyclerviews.ListRecyclerAdapter
import com.prirero.android.dialogs.DurationSelectDialog
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.fragments.NavFragment
import com.prirero.android.fragments.themeHelper
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import com.prirero.sisii16.R
import app.RecipientItem as ContactRecipient
import o.DatadogUserInfoProvider as ContrastModeProvider
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import androidx.appcompat.app.AlertDialog.Builder as DeleteAlertBuilder
import o.DeviceUtils as DialogHelper
import app.ExternalItem as EmailRecipient
import app.LocationItem as LocationInfo
import app.NewMeetingPresenter as MeetingNavPresenter
import com.google.android.material.card.MaterialCardView
import app.ListItem as Recipient
import o.TemplateRenderer as RenderTemplate
import o.TimePickerDialogWrapper
import o.ToastHelper
import o.TrHelper
import o.setDebouncedClickListener
import o.textChanges
import o.withAlpha

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Schedule meeting form nav
 */
class NewMeetingNavUi :
    NavFragment<MeetingNavDoc, MeetingNavPresenter>,
    DurationSelectDialog.DurationSelectedListener {
    /**
     * The helper is fetched once when the fragment is created. Its appearance decides the
     * recipient row layout, whether extra contrast styling runs, and the row colors.
     */
    private val contrastModeHelper = ContrastModeProvider.contrastModeHelper()

    /**
     * This stays null until onActivityCreated. Reading presenter before then throws a
     * NullPointerException from the !! operator.
     */
    private var _presenter: MeetingNavPresenter? = null

    val presenter: MeetingNavPresenter get() = _presenter!!

    override fun onReloadTriggered() {}

    /**
     * These lateinit views are assigned in onViewCreated, and touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleTextInput: TextInputLayout
    private lateinit var participantsContainerView: TextInputLayout
    private lateinit var participantsAutoComplete: MaterialAutoCompleteTextView
    private lateinit var locationTextInput: TextInputLayout
    private lateinit var dateTextInput: TextInputLayout
    private lateinit var durationTextInput: TextInputLayout
    private lateinit var notesTextInput: TextInputLayout
    private lateinit var createButton: Button
    private lateinit var createProgressBar: ProgressBar
    private lateinit var deleteMeeting: Button
    private lateinit var selectDateButton: Button
    private lateinit var selectDurationButton: Button
    private lateinit var participantsContainerList: LinearLayout
    private lateinit var participantsSearchProgress: ProgressBar
    private lateinit var locationsHeaderTv: TextView
    private lateinit var showMoreLocationsTv: TextView
    private lateinit var showMoreChevron: ImageView
    private lateinit var noLocationsErrorTv: TextView
    private lateinit var customLocationLabelTv: TextView
    private lateinit var alternativeTimeslotsLabelTv: TextView
    private lateinit var externalInvitesAllowedLabelTv: TextView
    private lateinit var locationsContainerList: LinearLayout
    private lateinit var locationsBg: View
    private lateinit var locationsProgressBar: ProgressBar

    /**
     * Both adapters are created in onViewCreated and handed to the presenter in onActivityCreated.
     * The presenter fills them, and the views only display what they hold.
     */
    private lateinit var recipientAdapter: ArrayAdapter<Recipient>
    private lateinit var durationsAdapter: ArrayAdapter<DurationOption>

    /**
     * Each watcher instance is kept so onDestroyView can remove exactly what initListeners added.
     * A watcher stays null when its input has no edit text.
     */
    private var titleTextWatcher: TextWatcher? = null
    private var locationTextWatcher: TextWatcher? = null
    private var notesTextWatcher: TextWatcher? = null

    constructor() : super(R.layout.fragment_add_meeting)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.let {
            // The 12dp end padding is converted with the system display density, so at density 2.0
            // it becomes 24 pixels.
            val defaultMarginToolbarEnd =
                (12 * Resources.getSystem().displayMetrics.density).toInt()
            it.setPadding(
                it.paddingLeft,
                it.paddingTop,
                defaultMarginToolbarEnd,
                it.paddingBottom,
            )
        }

        // The Dark appearance selects the dark row layout. R.id.text is the TextView inside each
        // row that the ArrayAdapter fills.
        recipientAdapter =
            RecipientAdapter(
                requireContext(),
                if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
                    R.layout.view_popup_member_row_dark
                } else {
                    R.layout.view_popup_member_row
                },
            )
        durationsAdapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1)

        titleTextInput = view.findViewById(R.id.titleTextInputLayout)
        participantsContainerView =
            view.findViewById(R.id.participantsAutoCompleteContainerLayout)
        participantsAutoComplete =
            view.findViewById(R.id.participantsAutoCompleteContainerEdit)
        participantsAutoComplete.setAdapter(recipientAdapter)
        locationTextInput = view.findViewById(R.id.locationTextInputLayout)
        dateTextInput = view.findViewById(R.id.dateTextInputLayout)
        durationTextInput = view.findViewById(R.id.durationTextInputLayout)
        notesTextInput = view.findViewById(R.id.notesTextInputLayout)
        createButton = view.findViewById(R.id.createButton)
        createProgressBar = view.findViewById(R.id.createProgressBar)
        deleteMeeting = view.findViewById(R.id.deleteButton)
        selectDateButton = view.findViewById(R.id.selectDateButton)
        selectDurationButton = view.findViewById(R.id.selectDurationButton)
        participantsContainerList = view.findViewById(R.id.participantsContainerList)
        participantsSearchProgress = view.findViewById(R.id.participantsSearchProgress)
        locationsHeaderTv = view.findViewById(R.id.locationsHeaderTv)
        showMoreLocationsTv = view.findViewById(R.id.showMoreLocationsTv)
        showMoreChevron = view.findViewById(R.id.showMoreChevron)
        noLocationsErrorTv = view.findViewById(R.id.noLocationsErrorTv)
        customLocationLabelTv = view.findViewById(R.id.customLocationLabelTv)
        locationsProgressBar = view.findViewById(R.id.locationsProgressBar)
        locationsContainerList = view.findViewById(R.id.locationsContainerList)
        locationsBg = view.findViewById(R.id.locationsBg)
        alternativeTimeslotsLabelTv =
            view.findViewById(R.id.alternativeTimeslotsLabelTv)
        externalInvitesAllowedLabelTv =
            view.findViewById(R.id.externalInvitesAllowedLabelTv)
        // The theme's navigation bar background color is resolved with WHITE passed as the
        // fallback argument.
        val backgroundColorNode =
            themeHelper.currentTheme().default
                .path("navigation_bar")
                .path("background_color")
                .asText()
        val color =
            themeHelper.colorFrom(
                backgroundColorNode,
                Color.WHITE,
            )
        // A ColorStateList picks the first state set that matches. The empty second set matches
        // every state not covered above, which means disabled.
        val states =
            arrayOf(
                intArrayOf(android.R.attr.state_enabled), // enabled
                intArrayOf(),
            )
        // The disabled color keeps the RGB of the enabled color with alpha 50 of 255. For example,
        // 0xFF2196F3 becomes 0x322196F3. enableCreateMeetingButton and disableCreateMeetingButton
        // switch between these two colors.
        val colors =
            intArrayOf(
                color, // enabled
                Color.argb(
                    50,
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color),
                ),
            )

        createButton.backgroundTintList = ColorStateList(states, colors)
        createButton.setTextColor(themeHelper.foregroundColor())
        // This reads the same theme path again. The result tints the show-more text and chevron so
        // they match the create button.
        val navBackgroundColor =
            themeHelper
                .colorFrom(
                    themeHelper
                        .currentTheme().default
                        .path("navigation_bar")
                        .path("background_color")
                        .asText(),
                    Color.WHITE,
                )

        showMoreLocationsTv.setTextColor(navBackgroundColor)
        ImageViewCompat.setImageTintList(
            showMoreChevron,
            ColorStateList.valueOf(navBackgroundColor),
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter needs the view and both adapters, so it can only be built after
        // onViewCreated has run.
        _presenter =
            MeetingNavPresenter(
                this,
                navDoc,
                view,
                recipientAdapter,
                durationsAdapter,
            )
        // This runs before initListeners, so text the presenter writes into the fields while
        // loading does not fire the watchers and echo back into setTitle, setLocation or notes.
        presenter.loadMeeting()
        setFormHints(getTrHelper())
        setFormTexts(getTrHelper())
        setAutoCompleteFieldMinNumOfCharToType()
        presenter.updateMeetingState()
        styleUIForContrastMode()
        // Listeners are attached once per view here and detached in onDestroyView.
        initListeners()
    }

    private fun styleUIForContrastMode() {
        val textInputsToStyle =
            listOf(
                titleTextInput,
                participantsContainerView,
                locationTextInput,
                dateTextInput,
                durationTextInput,
                notesTextInput,
            )

        // Focused and unfocused states get the same color, so input outlines do not change on
        // focus.
        val focusColorList =
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(-android.R.attr.state_focused),
                ),
                intArrayOf(
                    Color.BLACK.withAlpha(38),
                    Color.BLACK.withAlpha(38),
                ),
            )

        textInputsToStyle.forEach {
            it.setBoxStrokeColorStateList(focusColorList)
        }

        // In the Default appearance only the outline color above is applied. Everything below runs
        // only for the other appearances.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return

        // An empty JSON null node is passed as the directives, so only the Background3 contrast
        // color is supplied for the scroller.
        Themer.applyViewBackground(
            requireView().findViewById<View>(R.id.scroller),
            NullNode.instance,
            ContrastModeColor.Background3,
        )

        textInputsToStyle.forEach {
            it.setStartIconTintList(
                ColorStateList.valueOf(
                    contrastModeHelper.getColor(ContrastModeColor.Foreground2),
                ),
            )
            it.setHintTextColor(
                ColorStateList.valueOf(
                    contrastModeHelper.getColor(ContrastModeColor.Foreground2),
                ),
            )

            val editText = it.editText

            editText?.setTextColor(
                contrastModeHelper.getColor(
                    ContrastModeColor.Foreground1,
                ),
            )

            editText?.setBackgroundColor(
                contrastModeHelper.getColor(ContrastModeColor.Background3),
            )
        }

        // The location box and the suggestions area use Background1, not the Background3 given to
        // the other edit texts, which sets the booking section apart.
        locationTextInput.boxBackgroundColor =
            contrastModeHelper.getColor(ContrastModeColor.Background1)
        locationsBg.setBackgroundColor(
            contrastModeHelper.getColor(ContrastModeColor.Background1),
        )
        locationsHeaderTv.setTextColor(
            contrastModeHelper.getColor(ContrastModeColor.Foreground1),
        )
        alternativeTimeslotsLabelTv.setTextColor(
            contrastModeHelper.getColor(
                ContrastModeColor.Foreground2,
            ),
        )
        customLocationLabelTv.setTextColor(
            contrastModeHelper.getColor(ContrastModeColor.Foreground1),
        )
    }

    fun showExternalInvitesEnabled(enabled: Boolean) {
        externalInvitesAllowedLabelTv.visibility =
            if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * The adapter's list is filled by the presenter. This adapter only replaces the filter, so
     * typing in the auto-complete field does not narrow or clear those items.
     */
    private inner class RecipientAdapter(
        context: Context,
        recipientRowLayout: Int,
    ) : ArrayAdapter<Recipient>(context, recipientRowLayout, R.id.text) {
        /**
         * A single filter instance is reused for every getFilter call.
         */
        private val filterImpl = RecipientFilter()

        override fun getFilter(): Filter = filterImpl

        // Items are supplied by the presenter's search, so nothing is filtered locally
        private inner class RecipientFilter : Filter() {
            /**
             * No values are ever computed. publishResults ignores the results and only refreshes,
             * so the dropdown shows whatever the presenter last put in the adapter.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults = FilterResults()

            override fun publishResults(
                constraint: CharSequence?,
                results: FilterResults?,
            ) {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The " *" suffix marks required fields. Notes is the only field without it.
     */
    private fun setFormHints(strings: TrHelper) {
        titleTextInput.hint = "${strings.translate("newmeeting_nav.title_placeholder")} *"
        participantsContainerView.hint =
            "${strings.translate("newmeeting_nav.participants_placeholder")} *"
        locationTextInput.hint = "${strings.translate("newmeeting_nav.location_placeholder")} *"

        dateTextInput.hint = "${strings.translate("newmeeting_nav.date")} *"
        durationTextInput.hint = "${strings.translate("newmeeting_nav.duration")} *"
        notesTextInput.hint = strings.translate("newmeeting_nav.notes_placeholder")
    }

    private fun setFormTexts(strings: TrHelper) {
        createButton.text = strings.translate("general.create")
        deleteMeeting.text = strings.translate("newmeeting_nav.delete")
        locationsHeaderTv.text = "${strings.translate("newmeeting_nav.booking_title")} *"
        noLocationsErrorTv.text =
            strings.translate("newmeeting_nav.no_locations_available")
        showMoreLocationsTv.text = strings.translate("newmeeting_nav.show_more")
        customLocationLabelTv.text = strings.translate("newmeeting_nav.booking_disclaimer")
        alternativeTimeslotsLabelTv.text =
            strings.translate("newmeeting_nav.time_slots_available")
        externalInvitesAllowedLabelTv.text =
            strings.translate("newmeeting_nav.external_invitee_suggestion")
    }

    private fun setAutoCompleteFieldMinNumOfCharToType() {
        // With a threshold of 1, the dropdown can open after the first typed character.
        participantsAutoComplete.threshold = 1
    }

    /**
     * Row creation, the remove handler and insertion run in that order. None of these steps adds
     * the recipient to the presenter; addRecipient is called from the dropdown click instead.
     */
    fun addRecipientRowView(recipient: Recipient) {
        val newRecipientRowView = createRecipientRowView(recipient)
        addRecipientRowViewListeners(newRecipientRowView, recipient)
        updateAutocompleteField(newRecipientRowView)
    }

    /**
     * participantsContainerView is used only to supply layout params, and attachToRoot is false.
     * The row is later added to participantsContainerList.
     */
    fun createRecipientRowView(recipient: Recipient): ViewGroup {
        val newRecipientRowView =
            LayoutInflater.from(context).inflate(
                R.layout.view_new_meeting_participant_row,
                participantsContainerView,
                false,
            ) as ViewGroup
        // The when has no else branch, so adding another Recipient subtype stops this from
        // compiling until a branch is added for it.
        newRecipientRowView.findViewById<TextView>(R.id.text).text =
            when (recipient) {
                is ContactRecipient -> recipient.recipient.token
                is EmailRecipient -> recipient.email
            }
        // The tag keeps the recipient on its row view.
        newRecipientRowView.tag = recipient

        return newRecipientRowView
    }

    fun addRecipientRowViewListeners(
        newRecipientRowView: ViewGroup,
        recipient: Recipient,
    ) {
        // Removing updates the presenter first and then drops the row. The handler captures this
        // exact row and recipient.
        newRecipientRowView.findViewById<View>(R.id.icon).setOnClickListener {
            presenter.removeRecipient(recipient)
            participantsContainerList.removeView(newRecipientRowView)
        }
    }

    fun updateAutocompleteField(newRecipientRowView: ViewGroup?) {
        // Index 0 puts the newest participant at the top. Clearing the text produces an empty
        // query in the search flow, which neither branch there acts on.
        participantsContainerList.addView(newRecipientRowView, 0)
        participantsAutoComplete.setText("")
    }

    override fun addParamsToNavigationAction(
        actionKey: String,
        params: MutableMap<String, Any>,
    ) {
        super.addParamsToNavigationAction(actionKey, params)
        // Only the "edit_meeting" action gets the presenter's participant parameters, merged after
        // whatever the superclass added.
        if ("edit_meeting" == actionKey) {
            params.putAll(presenter.participantsParams())
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Each watcher acts only in afterTextChanged, and a null Editable is passed on as an empty
     * string.
     */
    private fun initListeners() {
        titleTextWatcher =
            titleTextInput.editText?.let {
                val watcher =
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            presenter.setTitle(s?.toString() ?: "")
                        }
                    }
                it.addTextChangedListener(watcher)
                watcher
            }
        locationTextWatcher =
            locationTextInput.editText?.let {
                val watcher =
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            presenter.setLocation(s?.toString() ?: "")
                        }
                    }
                it.addTextChangedListener(watcher)
                watcher
            }
        notesTextWatcher =
            notesTextInput.editText?.let {
                val watcher =
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            presenter.notes = s?.toString() ?: ""
                        }
                    }
                it.addTextChangedListener(watcher)
                watcher
            }

        // The query flow is tied to the view lifecycle scope, so collection stops when the view is
        // destroyed. With the 500 ms debounce, only text left unchanged for half a second is
        // handled, so typing "ann" quickly sends one query, not three.
        participantsContainerView.editText
            ?.textChanges()
            ?.debounce(500L)
            ?.filter { it != null }
            ?.onEach { txt ->
                val lastText = txt.toString()
                // The pattern needs exactly one "@" with text on both sides, so "a@b" matches
                // while "@b" and "a@@b" do not. Because the else-if pairs with this outer if,
                // email-shaped text never runs filterParticipants, even when external invitees are
                // not allowed.
                if (Regex("^[^@]+@[^@]+$").matches(lastText)) {
                    if (presenter.allowExternalInvitees()) {
                        presenter.searchParticipantByEmail(lastText)
                    }
                }

                // Start filter
                else if (!TextUtils.isEmpty(txt)) {
                    // If last query is still matching (so user is typing, and still matching last query) then result will be delivered asynchronously
                    presenter.let {
                        it.lastSearchQuery = null
                        // The previous search job is cancelled before a new one is launched, so an
                        // older query cannot outlive a newer one.
                        it.locationJob?.cancel()
                        val skip = it.lastSearchQuery?.let { last -> lastText.contains(last) } ?: false
                        if (!skip) {
                            it.lastSearchQuery = null
                            // launchWhenStarted suspends the search while the view lifecycle is
                            // below STARTED. The job is stored in locationJob so the next query
                            // can cancel it.
                            it.locationJob =
                                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                                    it.filterParticipants(lastText)
                                }
                        }
                    }
                }
            }?.launchIn(viewLifecycleOwner.lifecycleScope)

        // The object implements two listener interfaces, but the auto-complete field only calls
        // the AdapterView variant.
        participantsAutoComplete.onItemClickListener =
            object : ListRecyclerAdapter.OnItemClickListener, AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    val recipient =
                        parent?.getItemAtPosition(position) as Recipient
                    // Only the presenter is told here. The participant row is not added in this
                    // handler.
                    presenter.addRecipient(recipient)
                }

                override fun onItemClick(rowInfo: BaseRowInfo) {}
            }

        // Delete goes through a confirmation dialog first, while create, date and duration go
        // straight to the presenter.
        deleteMeeting.setDebouncedClickListener {
            showDeleteAlertDialog()
        }

        createButton.setDebouncedClickListener {
            presenter.createMeeting()
        }

        selectDateButton.setDebouncedClickListener {
            presenter.showDatePicker()
        }

        selectDurationButton.setDebouncedClickListener {
            presenter.showDurationDialog()
        }
    }

    /**
     * These removals mirror initListeners. The participant search flow needs no removal because it
     * ends with the view lifecycle scope.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        titleTextInput.editText?.removeTextChangedListener(titleTextWatcher)
        locationTextInput.editText?.removeTextChangedListener(locationTextWatcher)
        notesTextInput.editText?.removeTextChangedListener(notesTextWatcher)
        participantsAutoComplete.onItemClickListener = null
        deleteMeeting.setOnClickListener(null)
        createButton.setOnClickListener(null)
        selectDateButton.setOnClickListener(null)
        selectDurationButton.setOnClickListener(null)
    }

    override fun onDurationSelected(
        duration: Int?,
        durationText: String,
    ) {
        // The duration text is treated as a translation key. A null duration reaches the presenter
        // as 0.
        durationTextInput.editText?.setText(getTrHelper().translate(durationText))
        presenter.setDuration(duration ?: 0)
    }

    /**
     * This updates only the displayed text, not the presenter's duration.
     */
    fun showDurationText(durationText: String) {
        durationTextInput.editText?.setText(getTrHelper().translate(durationText))
    }

    override fun onStop() {
        // The keyboard is hidden before super.onStop, while the activity and view are still
        // available.
        DialogHelper.hideKeyboard(activity, view)
        super.onStop()
    }

    /**
     * The timestamp is in milliseconds and is printed in the device's default zone, with the
     * pattern described on the companion constant.
     */
    fun showDateAndTime(timestamp: Long) {
        val formatter =
            DateTimeFormat.forPattern(DAYINWEEK_DAYINMONTH_MONTH_HOUR_MINUTE)
        val dateTime =
            DateTime(timestamp, DateTimeZone.forID(TimeZone.getDefault().id))
        dateTextInput.editText?.setText(formatter.print(dateTime))
    }

    fun showDurationDialog(durationsAdapter: ArrayAdapter<DurationOption>) {
        val dlg = DurationSelectDialog()
        // The fragment itself is the listener, so the picked value comes back through
        // onDurationSelected.
        dlg.setDurationSelectDialogListener(this@NewMeetingNavUi)
        dlg.setDurationsAdapter(durationsAdapter)
        dlg.show(childFragmentManager, "duration_picker")
    }

    fun showDatePickerDialog(
        initialDateMillis: Long,
        endDateTimeMillis: Long,
    ) {
        // setStart sets the first month the calendar shows, and setOpenAt makes the calendar open
        // on the month of the initial date.
        val constraintsBuilder =
            CalendarConstraints.Builder()
                .setStart(initialDateMillis)
                .setOpenAt(initialDateMillis)
        // Today is allowed: the lower bound is the start of the current local day, expressed as
        // UTC midnight as the picker expects, not the current instant.
        val validator1 =
            DateValidatorPointForward.from(
                DateTime.now().withZoneRetainFields(DateTimeZone.UTC).withTimeAtStartOfDay().millis,
            )
        // The backward validator caps the selectable days at endDateTimeMillis. allOf requires a
        // day to pass both validators.
        val validator2 = DateValidatorPointBackward.before(endDateTimeMillis)
        val listValidators =
            listOf<CalendarConstraints.DateValidator>(
                validator1,
                validator2,
            )
        val validator = CompositeDateValidator.allOf(listValidators)
        constraintsBuilder.setValidator(validator)
        val builder =
            MaterialDatePicker.Builder.datePicker()
                .setSelection(initialDateMillis)
                .setCalendarConstraints(constraintsBuilder.build())
                .setTheme(R.style.MaterialCalendarThemeNeutral)
                .build()
        // The picker's selection is UTC midnight of the chosen day, so the date is read in UTC. In
        // a zone behind UTC, reading it in local time would give the previous day.
        builder.addOnPositiveButtonClickListener { timestamp ->
            val date = DateTime(timestamp, DateTimeZone.UTC)
            presenter.showTimePicker(date.year, date.monthOfYear, date.dayOfMonth)
        }
        builder.show(childFragmentManager, builder.toString())
    }

    fun showTimePickerDialog(
        hour: Int,
        minute: Int,
        is24HourView: Boolean,
        incrementSize: Int,
    ) {
        // The chosen hour and minute go to presenter.setDate, which completes the date-then-time
        // flow started by showDatePickerDialog.
        val dialog =
            TimePickerDialogWrapper(
                requireContext(),
                { _, selectedHour, selectedMinute ->
                    presenter.setDate(selectedHour, selectedMinute)
                },
                hour,
                minute,
                is24HourView,
                incrementSize,
            )
        dialog.show()
    }

    fun showNoInternetConnectionDialog() {
        // This uses the activity's fragment manager instead of childFragmentManager.
        val newFragment = NoInternetDialog()
        // Throws if the activity's fragment manager is null at this point.
        newFragment.show(
            activity?.supportFragmentManager!!,
            "no_internet_dialog",
        )
    }

    fun showDeleteAlertDialog() {
        // The dismiss button has no listener and only closes the dialog. Only the positive button
        // calls confirmDelete.
        DeleteAlertBuilder(requireContext())
            .setMessage(getTrHelper().translate("newmeeting_nav.delete_alert.message"))
            .setNegativeButton(getTrHelper().translate("general.dismiss"), null)
            .setPositiveButton(
                getTrHelper().translate("newmeeting_nav.delete_button"),
            ) { _, _ ->
                presenter.confirmDelete()
            }.create()
            .show()
    }

    /**
     * Puts the booking section into its loading state. The custom location field and its label
     * appear only when custom locations are enabled, and the time-slot label and error text are
     * hidden.
     */
    fun showLocationSuggestionsLoading(customLocationsEnabled: Boolean) {
        locationsProgressBar.visibility = View.VISIBLE
        locationsHeaderTv.visibility = View.VISIBLE
        locationTextInput.visibility =
            if (customLocationsEnabled) View.VISIBLE else View.GONE
        customLocationLabelTv.visibility =
            if (customLocationsEnabled) View.VISIBLE else View.GONE
        locationsContainerList.visibility = View.VISIBLE
        locationsBg.visibility = View.VISIBLE
        alternativeTimeslotsLabelTv.visibility = View.GONE
        noLocationsErrorTv.visibility = View.GONE
    }

    /**
     * The list is rebuilt from scratch on each call. The show-more handlers are reassigned here,
     * so after this call they toggle the locations list.
     */
    fun showLocationSuggestions(
        locations: List<LocationInfo>,
        hasShowMore: Boolean,
        allElementsShown: Boolean,
    ) {
        locationsContainerList.removeAllViews()
        noLocationsErrorTv.visibility = View.GONE

        locationsProgressBar.visibility = View.GONE
        showMoreLocationsTv.visibility = if (hasShowMore) View.VISIBLE else View.GONE
        showMoreChevron.visibility = if (hasShowMore) View.VISIBLE else View.GONE
        // While not all items are shown, the text reads show_more and the chevron is turned 180
        // degrees. Once everything is shown, it reads show_less and the chevron sits at 0.
        showMoreLocationsTv.text =
            getTrHelper().translate(if (!allElementsShown) "newmeeting_nav.show_more" else "newmeeting_nav.show_less")
        showMoreChevron.rotation = if (allElementsShown) 0F else 180F
        showMoreLocationsTv.setOnClickListener {
            presenter.toggleLocationsList()
        }
        showMoreChevron.setOnClickListener {
            presenter.toggleLocationsList()
        }

        locations.forEach {
            locationsContainerList.addView(createLocationRowView(it))
        }

        // A selected room and a typed location are kept apart. Clearing the text also fires the
        // location watcher, which sends an empty location to the presenter.
        if (locations.any { it.selected }) {
            locationTextInput.editText?.text?.clear()
        }
    }

    /**
     * Uses the same container and show-more controls as the location suggestions, but here the
     * handlers toggle the time-slot list. The custom location text is left as it is.
     */
    fun showDifferentTimeSlotsSuggestions(
        timeslots: List<String>,
        hasShowMore: Boolean,
        allElementsShown: Boolean,
    ) {
        locationsContainerList.removeAllViews()
        alternativeTimeslotsLabelTv.visibility = View.VISIBLE
        noLocationsErrorTv.visibility = View.GONE

        locationsProgressBar.visibility = View.GONE
        showMoreLocationsTv.visibility = if (hasShowMore) View.VISIBLE else View.GONE
        showMoreChevron.visibility = if (hasShowMore) View.VISIBLE else View.GONE
        showMoreLocationsTv.text =
            getTrHelper().translate(if (!allElementsShown) "newmeeting_nav.show_more" else "newmeeting_nav.show_less")
        showMoreChevron.rotation = if (allElementsShown) 0F else 180F
        showMoreLocationsTv.setOnClickListener {
            presenter.toggleTimeSlotsList()
        }
        showMoreChevron.setOnClickListener {
            presenter.toggleTimeSlotsList()
        }
        timeslots.forEach {
            locationsContainerList.addView(createTimeslotRowView(it))
        }
    }

    /**
     * Each slot is a plain 14sp TextView with 8dp of vertical padding. In the Default appearance
     * it uses a fixed text color, and in the other appearances it uses Foreground1.
     */
    private fun createTimeslotRowView(timeslot: String): TextView =
        TextView(context).apply {
            val padding = (8 * Resources.getSystem().displayMetrics.density).toInt()
            setPadding(0, padding, 0, padding)
            setTextColor(
                if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    contrastModeHelper.getColor(ContrastModeColor.Foreground1)
                } else {
                    Color.parseColor("#18191A")
                },
            )
            text = timeslot
            textSize = 14F
        }

    private fun createLocationRowView(location: LocationInfo): ViewGroup {
        val newLocationRowView =
            LayoutInflater.from(context).inflate(
                R.layout.recycler_item_location_suggestion,
                locationsContainerList,
                false,
            ) as ViewGroup

        // Tapping a row only tells the presenter. Any change in highlight comes from the next
        // showLocationSuggestions call.
        newLocationRowView.setOnClickListener {
            presenter.selectLocation(location)
        }

        val cardView = newLocationRowView.findViewById<MaterialCardView>(R.id.locationCardView)
        val nameTv = newLocationRowView.findViewById<TextView>(R.id.locationNameTv)
        val capacityTv = newLocationRowView.findViewById<TextView>(R.id.locationCapacityTv)
        val detailsTv = newLocationRowView.findViewById<TextView>(R.id.locationDetailsTv)

        // A selected room's card stroke uses the navigation bar color, and unselected cards use a
        // fixed light grey.
        val strokeColor =
            if (location.selected) {
                val themeHelper = ThemeHelper.getInstance()
                themeHelper.colorFrom(
                    themeHelper
                        .currentTheme().default
                        .path("navigation_bar")
                        .path("background_color")
                        .asText(),
                    Color.WHITE,
                )
            } else {
                Color.parseColor("#FFDDDDDD")
            }
        cardView.setStrokeColor(strokeColor)
        nameTv.text = location.name
        // %1s is a string with a minimum width of 1, not a positional index, so a capacity of 8
        // gives " · 8 " followed by the translated capacity word.
        capacityTv.text =
            " · %1s %2s"
                .format(location.capacity, getTrHelper().translate("newmeeting_nav.capacity"))
        detailsTv.text = location.details

        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            cardView.setCardBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background3))
            nameTv.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1))
            capacityTv.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground2))
            detailsTv.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground2))
        }

        return newLocationRowView
    }

    fun showNoLocationsAvailable(hasNoLocationsSetUp: Boolean) {
        showMoreLocationsTv.visibility = View.GONE
        showMoreChevron.visibility = View.GONE
        locationsProgressBar.visibility = View.GONE
        locationsContainerList.removeAllViews()

        // When no locations are set up at all, the error is hidden and the whole booking section
        // goes away, leaving only the location field with a transparent box. Otherwise the error
        // text is shown.
        noLocationsErrorTv.visibility = if (hasNoLocationsSetUp) View.GONE else View.VISIBLE
        if (hasNoLocationsSetUp) {
            listOf(locationsBg, locationsHeaderTv, customLocationLabelTv)
                .forEach {
                    it.visibility = View.GONE
                }
            locationTextInput.boxBackgroundColor =
                Color.TRANSPARENT
        }
    }

    fun showToastMessage(message: String?) {
        Toast.makeText(ToastHelper.current(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Enabling moves the create button to the enabled entry of its tint list, which is the full
     * theme color.
     */
    fun enableCreateMeetingButton(buttonBackgroundColor: Int) {
        createButton.isEnabled = true
    }

    fun disableCreateMeetingButton() {
        // Disabled, the button shows the same color at alpha 50, as set up in onViewCreated.
        createButton.isEnabled = false
    }

    fun showCreateButton() {
        createButton.visibility = View.VISIBLE
    }

    fun hideCreateButton() {
        createButton.visibility = View.GONE
    }

    fun showCreateProgressBar() {
        createProgressBar.visibility = View.VISIBLE
    }

    fun hideCreateProgressBar() {
        createProgressBar.visibility = View.GONE
    }

    fun showDeleteButton() {
        deleteMeeting.visibility = View.VISIBLE
    }

    fun hideDeleteButton() {
        deleteMeeting.visibility = View.GONE
    }

    fun showDropDown() {
        // The dropdown shows whatever the presenter has already placed in recipientAdapter, since
        // the adapter's filter never changes its items.
        participantsAutoComplete.showDropDown()
    }

    fun showTitleText(titleText: String?) {
        // Once listeners are attached, setting text here fires the title watcher, which passes the
        // same text back to presenter.setTitle. The same holds for the location and notes setters
        // below.
        titleTextInput.editText?.setText(titleText)
    }

    fun showLocationText(locationText: String?) {
        locationTextInput.editText?.setText(locationText)
    }

    fun showNotesText(notesText: String?) {
        notesTextInput.editText?.setText(notesText)
    }

    fun showLoadingParticipantsProgressBar() {
        participantsSearchProgress.visibility = View.VISIBLE
    }

    fun hideLoadingParticipantsProgressBar() {
        participantsSearchProgress.visibility = View.GONE
    }

    /**
     * The values map is built in init, and only the secondary constructor is public, so every
     * instance starts with an empty HashMap.
     */
    data class DurationOption private constructor(
        private val original: Map<String, Any>,
        private val mustacheTemplates: Map<String, Any>,
        val values: MutableMap<String, Any>,
    ) {
        constructor(original: Map<String, Any>, mustacheTemplates: Map<String, Any>) :
            this(original, mustacheTemplates, HashMap())

        init {
            // Renders each template against the original values
            val renderValues = RenderValues(original)
            for (key in mustacheTemplates.keys) {
                // Each template must be a String, or the cast throws. The rendered text is parsed
                // and stored under the template's own key.
                val rendered = RenderTemplate.render(mustacheTemplates[key] as String, renderValues)
                values[key] = ContrastModeProvider.valueParser().parse(rendered)
            }
        }

        /**
         * ArrayAdapter shows items through toString, so the rendered "title" value is the dropdown
         * label. An option without a string title shows as empty.
         */
        override fun toString(): String = values["title"] as? String ?: ""
    }

    companion object {
        /**
         * The pattern prints an abbreviated weekday, a two-digit day, the full month name and
         * 24-hour time, using Joda's default locale.
         */
        const val DAYINWEEK_DAYINMONTH_MONTH_HOUR_MINUTE =
            "EEE dd MMMM HH:mm"
        private val SEARCH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }


    /**
     * Wraps another flow so that downstream collectors receive only what NonBlankCollector
     * forwards.
     */
    class NonBlankTextFlow(private val flow: Flow<CharSequence>) : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            flow.collect(NonBlankCollector(collector))
        }
    }

    // Forwards only non-null, non-empty text.
    class NonBlankCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A single space has length 1 and is forwarded. Only null and zero-length text are
            // dropped. A T that is not a CharSequence makes this cast throw.
            val text = value as CharSequence?
            if (!(text == null || text.length == 0)) {
                collector.emit(value)
            }
        }
    }

    /**
     * Returns empty results and publishes nothing. Unlike RecipientFilter, it does not refresh any
     * adapter.
     */
    class EmptyFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults()
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        }
    }
}
