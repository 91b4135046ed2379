/*
 * Drives a screen for creating or editing a meeting: it keeps the draft (title, free-text location
 * or chosen room, start time, duration, notes, participants) and pushes every change to the
 * NewMeetingNavUi. Participant suggestions live in recipientAdapter, and chosen ones move into
 * selectedRecipients and back again. Each change to duration, start time or participants runs the
 * check-location-availability app script, which fills rooms or alternative time slots. Event-wide
 * meeting settings come from the current event's "meetings" map. The UI must call loadMeeting
 * before editing so an existing meeting's values and participants are in place. Create and delete
 * run app scripts and post their results back onto the content view.
 */
package app

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.meeting.data.MeetingData
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import java.text.DateFormat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import o.CurrentEventProvider as CurrentEventHolder
import o.DatadogUserInfoProvider as AppComponents
import o.ErrorLogger
import o.NetworkStatus as ConnectivityHelper

/**
 * The private constructor takes the event holder and script executor explicitly; the public one
 * below gets both from AppComponents and passes the rest through.
 */
class NewMeetingPresenter private constructor(nav: NewMeetingNavUi?, doc: MeetingNavDoc?, contentView: View?, private val recipientAdapter: ArrayAdapter<ListItem>, private val durationAdapter: ArrayAdapter<NewMeetingNavUi.DurationOption>, private val eventHolder: CurrentEventHolder, val appScriptsExecutor: AppScriptsExecutor) : MeetingFeatureBase(nav, doc, contentView) {

    constructor(nav: NewMeetingNavUi?, doc: MeetingNavDoc?, contentView: View?, recipientAdapter: ArrayAdapter<ListItem>, durationAdapter: ArrayAdapter<NewMeetingNavUi.DurationOption>) :
        this(nav, doc, contentView, recipientAdapter, durationAdapter, AppComponents.eventSession(), AppComponents.appScriptsExecutor())

    /**
     * Start of the meeting in epoch milliseconds; 0 means no time picked yet, which blocks the
     * room lookup and the create button.
     */
    var startTimeMs: Long = 0
    /**
     * Meeting length as the duration value of the chosen option; 0 means none chosen and has the
     * same blocking effect as an unset start time.
     */
    private var duration: Int = 0
    var meetingData: MeetingData? = null

    /**
     * Casts the base fragment on every access, so it throws if no fragment is attached or it is of
     * another type.
     */
    private val navUi: NewMeetingNavUi get() = super.getFragment()!! as NewMeetingNavUi
    /**
     * Participants picked so far; an item is removed from recipientAdapter when added here and put
     * back when removed.
     */
    private var selectedRecipients: MutableList<ListItem>? = ArrayList()
    /**
     * Rooms from the last lookup; each item's selected flag mirrors whether its id equals
     * selectedLocation.
     */
    private var locations = emptyList<LocationItem>()
    private var timeSlots = emptyList<String>()
    var selectedLocation: String? = null
    private var hasMeeting = false
    private var noLocations = false
    private var title: String? = null
    private var location: String? = null
    var notes: String? = null
    private var createButtonColor = 0
    private var yearSelected: Int = 0
    private var monthSelected: Int = 0
    private var daySelected: Int = 0
    /**
     * One flag shared by the room list and the time-slot list: it says whether the full list or
     * only the short one is shown, and each new lookup resets it.
     */
    private var showAllLocations = false

    /**
     * Room lookup in flight; it is cancelled before each new lookup so an older reply can't
     * overwrite a newer one.
     */
    var locationJob: Job? = null
    var lastSearchQuery: String? = null

    init {
        init()
    }

    override fun getFragment(): NavFragment<*, *> = super.getFragment()!! as NewMeetingNavUi

    /**
     * True only with a loaded event whose meetings setting holds the Boolean true under
     * allow-external-invitees; anything else, including a string "true", gives false.
     */
    fun allowExternalInvitees(): Boolean {
        if (!eventHolder.isEventInitialized()) return false
        val meetings = eventHolder.event.eventSettings["meetings"] as? Map<*, *>
        return meetings?.get("allow-external-invitees") as? Boolean ?: false
    }

    /**
     * Earliest meeting start in ms: default_start_date (seconds, only when stored as Int) times
     * 1000, else the event's start, else now when no event is loaded.
     */
    private fun getDefaultStart(): Long {
        if (!eventHolder.isEventInitialized()) return DateTime.now().millis
        val meetings = eventHolder.event.eventSettings["meetings"] as? Map<*, *>
        val defaultStartInSeconds = meetings?.get("default_start_date") as? Int
        return defaultStartInSeconds?.let { TimeUnit.SECONDS.toMillis(it.toLong()) }
            ?: eventHolder.event.startDateTime.millis
    }

    // The configured interval is in seconds; 1800 is used when it is missing or zero.
    private fun getTimeIntervalInMinutes(): Int {
        if (!eventHolder.isEventInitialized()) return 1800
        val meetings = eventHolder.event.eventSettings["meetings"] as? Map<*, *> ?: return 1800
        // The setting is accepted as an Int or a numeric String; any other type, or a string that
        // doesn't parse, counts as missing.
        val timeIntervalInSeconds = when (val value = meetings["time_interval"]) {
            is Int -> value
            is String -> value.toIntOrNull()
            else -> null
        }
        return timeIntervalInSeconds?.takeIf { it != 0 } ?: 1800
    }

    /**
     * Without a loaded event this is false; with one, a missing meetings map or a non-Boolean
     * value counts as true.
     */
    private fun hasCustomLocation(): Boolean {
        if (!eventHolder.isEventInitialized()) return false
        val meetings = eventHolder.event.eventSettings["meetings"] as? Map<*, *> ?: return true
        return meetings["custom-location"] as? Boolean ?: true
    }

    /**
     * Called from the init block; it does the same work as refresh but calls the base refresh
     * directly.
     */
    private fun init() {
        super.refresh()
        loadCreateButtonColor()
    }

    override fun refresh() {
        super.refresh()
        loadCreateButtonColor()
    }

    /**
     * Reads the nav bar background colour of the eventslist_nav theme and stores what ThemeHelper
     * parses; enableCreateMeetingButton later gets this value.
     */
    private fun loadCreateButtonColor() {
        val themeColor =
            ThemeHelper.instance.themeConfig.getNav("eventslist_nav").path("navigation_bar").path("background_color").asText()
        createButtonColor = ThemeHelper.instance.parseColor(themeColor, Color.parseColor("#FFFB4F15"))
    }

    /**
     * With a meeting in the doc, copies its fields into the draft; startTime is in seconds, so
     * 1_700 becomes 1_700_000 ms.
     */
    fun loadMeeting() {
        val data = (doc as MeetingNavDoc).meetingData
        hasMeeting = data != null
        if (hasMeeting) {
            meetingData = data
            title = meetingData?.title
            location = meetingData?.location
            selectedLocation = meetingData?.meetingLocation
            startTimeMs = (meetingData?.startTime ?: 0L) * DateUtils.SECOND_IN_MILLIS
            duration = meetingData?.duration?.value ?: 0
            notes = meetingData?.notes

            checkLocationAvailability()
        }

        // In search-on-demand mode no list is preloaded, so suggestions start empty; otherwise the
        // doc's participant list is read in a coroutine while a progress bar shows.
        if ((doc as MeetingNavDoc).isSearchOnDemand) {
            updateParticipants(AppComponents.eventSession().event.pid, mutableListOf())
        } else {
            navUi.showLoadingParticipantsProgressBar()
            val pid = AppComponents.eventSession().event.pid
            (navFragment as NewMeetingNavUi?)?.lifecycleScope?.launch {
                val participants = doc.dataSource.source as? List<Map<String, Any>> ?: emptyList()
                updateParticipants(pid, participants)
            }
        }
        // Durations are loaded after the participant step; the duration text of an edited meeting
        // needs the adapter filled first.
        loadDurations()
        navUi.showExternalInvitesEnabled(allowExternalInvitees())
    }

    /**
     * Asks the app script for free rooms and time slots for the current draft; the result is
     * applied only when the flow emits one.
     */
    private suspend fun fetchLocations() {
        val searchParams = mutableMapOf<String, Any>(
            "timestamp" to toSeconds(startTimeMs),
            "duration" to duration,
            "capacity" to (selectedRecipients?.let { it.size + 1 } ?: 0)
        )
        // When editing, the meeting id is sent so its own booking can be taken into account by the
        // script.
        meetingData?.meetingId?.let { searchParams["meetingId"] = it }
        val action = AppScriptInfo("actions/check-location-availability", searchParams)

        val result = appScriptsExecutor.executeAppScriptFlow<Map<String, Any?>>(action)
            .firstOrNull()

        result?.let { data ->
            val formatter = DateFormat.getTimeInstance(DateFormat.SHORT)
            noLocations = (data["noLocations"] as? Boolean) ?: false
            val timeSlotsFromResponse = (data["availableTimeSlots"] as? List<Map<String, Any?>>) ?: emptyList()
            // Each slot's start_ts and end_ts are seconds; a slot with a missing or non-Int value
            // throws inside runCatching and is dropped.
            timeSlots = timeSlotsFromResponse.mapNotNull { slot ->
                runCatching {
                    val slotStartTime = formatter.format((slot["start_ts"]!! as Int) * 1000L)
                    val slotEndTime = formatter.format((slot["end_ts"]!! as Int) * 1000L)
                    "$slotStartTime - $slotEndTime"
                }.getOrNull()
            }

            val availableRooms = (data["availableRooms"] as? List<Map<String, Any?>>) ?: emptyList()
            // Rooms without a string _id are dropped; title and description default to empty and
            // capacity to 0.
            val roomsFound = availableRooms.mapNotNull { locationData ->
                val roomId = locationData["_id"] as? String
                if (roomId == null) {
                    null
                } else {
                    val title = locationData["title"] as? String ?: ""
                    val description = locationData["description"] as? String ?: ""
                    val isSelected = selectedLocation == roomId
                    val capacity = locationData["capacity"] as? Int ?: 0
                    LocationItem(roomId, title, description, isSelected, capacity)
                }
            }
            // A room chosen earlier that no longer appears is forgotten, so participantsParams
            // can't send a room that isn't free.
            if (roomsFound.none { (id) -> id == selectedLocation }) {
                selectedLocation = null
            }
            locations = roomsFound

            // Time slots take priority over rooms; only when both are empty is the no-locations
            // state shown, with the script's noLocations flag.
            if (timeSlots.isNotEmpty()) {
                showTimeSlotSuggestions()
            } else if (locations.isNotEmpty()) {
                refreshLocationSuggestions()
            } else {
                navUi.showNoLocationsAvailable(noLocations)
            }
        }
    }

    /**
     * Adds an edited meeting's internal participants and external e-mails through addRecipient, so
     * the current user and repeats are skipped as usual.
     */
    private fun addMeetingParticipants(data: MeetingData?) {
        if (data == null) {
            return
        }
        data.participants.forEach { map ->
            addRecipient(RecipientItem(toRecipient(map)))
        }
        data.externals.forEach { email ->
            addRecipient(ExternalItem(email))
        }
    }

    /**
     * Fills the duration dialog from the doc's durations list, leaving out any option the event's
     * allowed-durations map marks false.
     */
    private fun loadDurations() {
        val actionButton = (doc as MeetingNavDoc).durationsList
        val eventMeeting = eventHolder.event.eventSettings["meetings"] as? Map<*, *>
        val allowedDurations = eventMeeting?.get("allowed-durations") as? Map<*, *>

        val durations = actionButton.dataSource.source as? List<Map<String, Any>>
            ?: return
        durationAdapter.addAll(
            durations
                .map { map ->
                    val isNotAllowed = allowedDurations?.let {
                        val durationValue = map["duration"]
                        val allow = it[durationValue?.toString()] as? Boolean
                        allow == false
                    } ?: false

                    if (!isNotAllowed) NewMeetingNavUi.DurationOption(map, actionButton.mustacheTemplates) else null
                }
                .filterNotNull()
        )

        if (hasMeeting) {
            navUi.showDurationText(durationTitle(duration))
        }
    }

    /**
     * The first slot of the grid that starts at [start] and steps by [intervalMs], at or after
     * [time] when [roundUp], else at or before it; never before [start].
     */
    private fun alignToInterval(time: Long, start: Long, intervalMs: Long, roundUp: Boolean): Long {
        if (time <= start || intervalMs <= 0) return maxOf(time, start)
        val steps = (time - start) / intervalMs
        val aligned = start + steps * intervalMs
        return if (roundUp && aligned < time) aligned + intervalMs else aligned
    }

    /**
     * Looks up the adapter option whose duration value equals the given one and returns its title;
     * with no match, or a null title, it returns an empty string.
     */
    private fun durationTitle(duration: Int): String {
        for (index in 0 until durationAdapter.count) {
            val item = durationAdapter.getItem(index)!!
            if (CouchTyper.asInt(item.values["duration"]) == duration) {
                val itemTitle = item.values["title"]
                return itemTitle?.toString() ?: ""
            }
        }
        return ""
    }

    /**
     * The meeting's own participants are added before the suggestion list is built, so
     * addRecipientList can leave them out of it.
     */
    fun updateParticipants(userId: String, recipients: List<Map<String, Any>>) {
        if (hasMeeting) {
            addMeetingParticipants(meetingData)
            checkLocationAvailability()
        }

        addRecipientList(userId, recipients)
        navUi.hideLoadingParticipantsProgressBar()
    }

    /**
     * Rebuilds suggestions from scratch, skipping the user with id userId and anyone already
     * picked.
     */
    private fun addRecipientList(userId: String, recipients: List<Map<String, Any>>) {
        recipientAdapter.clear()
        recipients.forEach { map ->
            val recipient = toRecipient(map)
            if (userId != recipient.id && !selectedIds().contains(recipient.id)) {
                recipientAdapter.add(RecipientItem(recipient))
            }
        }
    }

    /**
     * Unlike addRecipientList this doesn't skip the current user; addRecipient still refuses that
     * user when picked.
     */
    fun setParticipantList(query: String?, data: List<Map<String, Any>>) {
        recipientAdapter.clear()
        data.forEach { map ->
            val recipient = toRecipient(map)
            if (!selectedIds().contains(recipient.id)) {
                recipientAdapter.add(RecipientItem(recipient))
            }
        }

        recipientAdapter.notifyDataSetChanged()

        navUi.showDropDown()
        lastSearchQuery = query
    }

    /**
     * Offers the participants of the doc's list whose name contains [query] (case ignored). The
     * server search of the search-on-demand mode is named by no file, so both modes filter the
     * doc's list.
     */
    suspend fun filterParticipants(query: String) {
        val participants = doc?.dataSource?.source as? List<Map<String, Any>> ?: emptyList()
        setParticipantList(query, participants.filter { toRecipient(it).token.contains(query, ignoreCase = true) })
    }

    /**
     * Offers the participant whose e-mail is [email]; with none, the address itself as an external
     * invitee (picking it adds it through addRecipient).
     */
    fun searchParticipantByEmail(email: String) {
        val participants = doc?.dataSource?.source as? List<Map<String, Any>> ?: emptyList()
        val found = participants.filter { map ->
            val value = map["email"] ?: (map["doc"] as? Map<*, *>)?.get("email")
            email.equals(value?.toString(), ignoreCase = true)
        }
        if (found.isNotEmpty()) {
            setParticipantList(email, found)
        } else {
            recipientAdapter.clear()
            recipientAdapter.add(ExternalItem(email))
            recipientAdapter.notifyDataSetChanged()
            navUi.showDropDown()
            lastSearchQuery = email
        }
    }

    /**
     * Deletes the meeting being edited (app script actions/delete-meeting with its id) and leaves
     * the screen once that ran; offline, the no-connection dialog is shown instead.
     */
    fun confirmDelete() {
        // Does nothing when no meeting is being edited.
        val meetingId = meetingData?.meetingId ?: return
        if (!ConnectivityHelper.isConnected()) {
            navUi.showNoInternetConnectionDialog()
            return
        }
        val action = AppScriptInfo("actions/delete-meeting", mapOf<String, Any>("meetingId" to meetingId))
        appScriptsExecutor.executeAppScript(action) { msg ->
            contentView?.post {
                ErrorLogger.log("NewMeetingPresenter", msg)
                if (msg == null) navUi.activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    /**
     * Ids of picked internal participants only; external e-mails aren't in this set.
     */
    private fun selectedIds(): Set<String> =
        (selectedRecipients?.filterIsInstance<RecipientItem>()?.map { it.recipient.id } ?: emptyList()).toSet()

    /**
     * A new duration can change which rooms are free, so it triggers a new lookup before the
     * button is re-checked.
     */
    fun setDuration(durationValue: Int) {
        duration = durationValue
        checkLocationAvailability()
        updateCreateButtonState()
    }

    fun showDurationDialog() {
        navUi.showDurationDialog(durationAdapter)
    }

    fun showDatePicker() {
        // The earliest pickable date is now rounded up to the next slot of the grid that starts at
        // the default start; 1800 seconds gives a 1_800_000 ms step.
        val minDate =
            alignToInterval(DateTime.now().millis, getDefaultStart(), TimeUnit.SECONDS.toMillis(getTimeIntervalInMinutes().toLong()), true)
        // The last pickable date is seven days after the event ends, or now when no event is
        // loaded.
        val maxDate = if (eventHolder.isEventInitialized()) eventHolder.event.endDateTime.plusDays(7) else DateTime.now()
        navUi.showDatePickerDialog(minDate, maxDate.millis)
    }

    fun showTimePicker(
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // The chosen day is stored because setDate builds the start time from it, so this must run
        // before setDate.
        yearSelected = year
        monthSelected = month
        daySelected = dayOfMonth
        val date = DateTime(year, month, dayOfMonth, 0, 0)
        val today = DateUtils.isToday(date.millis)
        // For today the picker opens at the current time, otherwise at midnight. Either is rounded
        // down to the grid and kept no earlier than the default start.
        val baseTime = if (today) DateTime.now().millis else date.millis
        val timeCorrectedToMinStartDateAndTimeInterval = alignToInterval(
            baseTime,
            getDefaultStart(),
            TimeUnit.SECONDS.toMillis(getTimeIntervalInMinutes().toLong()),
            false
        )

        val startTime = DateTime(timeCorrectedToMinStartDateAndTimeInterval)
        // The interval goes to the picker in minutes, so 1800 seconds becomes 30.
        navUi.showTimePickerDialog(startTime.hourOfDay, startTime.minuteOfHour, false, getTimeIntervalInMinutes() / 60)
    }

    fun setDate(hourOfDay: Int, minute: Int) {
        // Uses the day stored by showTimePicker; the start is in local time and in ms.
        val newDate = DateTime(yearSelected, monthSelected, daySelected, hourOfDay, minute)
        startTimeMs = newDate.millis
        navUi.showDateAndTime(startTimeMs)

        checkLocationAvailability()
        updateCreateButtonState()
    }

    fun setTitle(titleText: String?) {
        title = titleText
        updateCreateButtonState()
    }

    /**
     * Typing a location drops any chosen room; the room list is redrawn unselected only when a
     * room was marked and the text isn't empty.
     */
    fun setLocation(locationText: String?) {
        location = locationText
        selectedLocation = null
        if (locations.any { it.selected } && !locationText.isNullOrEmpty()) {
            locations = locations.map { it.copy(selected = false) }
            refreshLocationSuggestions()
        }
        updateCreateButtonState()
    }

    fun selectLocation(locationItem: LocationItem) {
        // Tapping the chosen room again unselects it; choosing a room clears the typed location,
        // so only one of the two is sent.
        selectedLocation = if (selectedLocation == locationItem.id) null else locationItem.id
        locations = locations.map { it.copy(selected = it.id == selectedLocation) }
        location = null

        refreshLocationSuggestions()
        updateCreateButtonState()
    }

    /**
     * Picks a suggestion: shows its row, moves it out of the suggestions, then re-queries rooms
     * and re-checks the button.
     */
    fun addRecipient(recipient: ListItem) {
        // The current user is never added; without a loaded event nothing is added.
        val isCurrentUser = if (!eventHolder.isEventInitialized()) {
            true
        } else {
            when (recipient) {
                is ExternalItem -> recipient.email == eventHolder.event.userEmail
                is RecipientItem -> recipient.recipient.id == eventHolder.event.pid
            }
        }
        if (!isCurrentUser) {
            val selected = selectedRecipients ?: emptyList()
            // Repeats are found by e-mail for externals and by participant id for internal items,
            // so a second copy isn't added.
            val isRepeat = when (recipient) {
                is ExternalItem -> selected.filterIsInstance<ExternalItem>().any { it.email == recipient.email }
                is RecipientItem -> selected.filterIsInstance<RecipientItem>().any { it.recipient.id == recipient.recipient.id }
            }
            if (!isRepeat) {
                navUi.addRecipientRowView(recipient)
                selectedRecipients!!.add(recipient)
                recipientAdapter.remove(recipient)
                checkLocationAvailability()
                updateCreateButtonState()
            }
        }
    }

    /**
     * Returns the participant to the suggestions and reruns the room lookup with the smaller
     * capacity.
     */
    fun removeRecipient(recipient: ListItem) {
        selectedRecipients!!.remove(recipient)
        recipientAdapter.add(recipient)
        checkLocationAvailability()
        updateCreateButtonState()
    }

    // Looks up free rooms once a duration, a start time and participants are set.
    private fun checkLocationAvailability() {
        // With no duration, no start time or no participants, nothing is looked up and the shown
        // suggestions stay as they are.
        if (duration != 0 && startTimeMs != 0L && !selectedRecipients.isNullOrEmpty()) {
            navUi.showLocationSuggestionsLoading(hasCustomLocation())
            showAllLocations = false
            locationJob?.cancel()
            // launchWhenStarted runs the lookup only while the fragment's view lifecycle is
            // started; navFragment must be set here.
            locationJob = (navFragment!! as NewMeetingNavUi).viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                fetchLocations()
            }
        }
    }

    /**
     * For an edited meeting the stored values are shown and the delete button replaces the create
     * button; for a new one create shows disabled.
     */
    fun updateMeetingState() {
        if (hasMeeting) {
            navUi.showLocationSuggestionsLoading(hasCustomLocation())
            navUi.showTitleText(title)
            navUi.showLocationText(location)
            navUi.showDateAndTime(startTimeMs)
            navUi.showNotesText(notes)
            navUi.hideCreateButton()
            navUi.showDeleteButton()
        } else {
            navUi.hideDeleteButton()
            navUi.disableCreateMeetingButton()
            navUi.showCreateButton()
        }
    }

    /**
     * With more than six rooms and the short view selected, only the first five are passed; the
     * second argument tells the UI there are more to show.
     */
    private fun refreshLocationSuggestions() {
        navUi.showLocationSuggestions(
            if (!showAllLocations && locations.size > 6) locations.subList(0, 5) else locations,
            locations.size > 6,
            showAllLocations
        )
    }

    fun toggleLocationsList() {
        showAllLocations = !showAllLocations
        refreshLocationSuggestions()
    }

    /**
     * Flips the same flag as the room list, then redraws the time slots with it.
     */
    fun toggleTimeSlotsList() {
        showAllLocations = !showAllLocations
        showTimeSlotSuggestions()
    }

    private fun showTimeSlotSuggestions() {
        navUi.showDifferentTimeSlotsSuggestions(
            if (!showAllLocations && timeSlots.size > 6) timeSlots.subList(0, 5) else timeSlots,
            timeSlots.size > 6,
            showAllLocations
        )
    }

    /**
     * The create button is enabled only with a title, at least one participant, a typed or chosen
     * location, a start time and a duration; otherwise it is disabled.
     */
    private fun updateCreateButtonState() {
        val haveParticipants = !selectedRecipients.isNullOrEmpty()
        if (!title.isNullOrEmpty() && haveParticipants && hasLocationSelected() && startTimeMs != 0L && duration != 0) {
            navUi.enableCreateMeetingButton(createButtonColor)
        } else {
            navUi.disableCreateMeetingButton()
        }
    }

    private fun hasLocationSelected(): Boolean {
        return !location.isNullOrEmpty() || locations.any { it.selected }
    }

    /**
     * Offline, only the dialog shows; online, the doc's action button gets the draft as params and
     * the result is handled on the view's thread.
     */
    fun createMeeting() {
        if (!ConnectivityHelper.isConnected()) {
            navUi.showNoInternetConnectionDialog()
        } else {
            navUi.hideCreateButton()
            navUi.showCreateProgressBar()
            val action = (doc as MeetingNavDoc).actions.actionButton.also {
                it.params = participantsParams()
            }
            appScriptsExecutor.executeAppScript(action) { msg -> contentView?.post { onCreated(msg) } }
        }
    }

    /**
     * The button is restored whatever the result, and the script's error message (null when it ran) is logged.
     */
    fun onCreated(msg: String?) {
        navUi.hideCreateProgressBar()
        navUi.showCreateButton()
        ErrorLogger.log("NewMeetingPresenter", msg)
    }

    /**
     * A chosen room is sent as meeting_location with an empty location; without one the typed text
     * goes in location. start_ts is in seconds, so 90_500 ms is sent as 90.
     */
    fun participantsParams(): Map<String, Any> {
        val selectedLocationId = locations.firstOrNull { it.selected }?.id
        return hashMapOf<String, Any>(
            "title" to (title ?: ""),
            "meeting_location" to (if (selectedLocationId.isNullOrEmpty()) "" else selectedLocationId),
            "location" to (if (selectedLocationId.isNullOrEmpty()) location ?: "" else ""),
            "participants" to (selectedRecipients?.filterIsInstance<RecipientItem>()?.map { (recipient) -> recipient.id } ?: emptyList()),
            "externals" to (selectedRecipients?.filterIsInstance<ExternalItem>()?.map { (email) -> email } ?: emptyList()),
            "start_ts" to startTimeMs / DateUtils.SECOND_IN_MILLIS,
            "duration" to duration,
            "notes" to (notes ?: "")
        )
    }

    /**
     * The name comes from fname and lname at the top level, else from the nested doc map, else it
     * is empty; a missing id gives an empty id.
     */
    private fun toRecipient(map: Map<String, Any?>): Recipient {
        val id = if (map.containsKey("id")) map["id"].toString() else ""
        val name = if (map.containsKey("fname")) {
            "${map["fname"]} ${map["lname"]}"
        } else if (map.containsKey("doc")) {
            val data = map["doc"] as HashMap<*, *>
            "${data["fname"] as String?} ${data["lname"] as String?}"
        } else {
            ""
        }
        return Recipient(id, name)
    }

    @Deprecated("")
    override fun getCoreFragment(): CoreFragment = super.getCoreFragment()

    override fun getDelegate(): MeetingFeatureBase.Delegate? = null

    /**
     * run calls state.read() and then reads store.items; it returns nothing and keeps neither
     * result.
     */
    class ReadRunnable : Runnable {
        lateinit var viewHandle: ViewHandle
        lateinit var state: StateReader
        lateinit var store: ItemStore

        private constructor()

        constructor(viewHandle: ViewHandle, state: StateReader, store: ItemStore) {
            this.viewHandle = viewHandle
            this.state = state
            this.store = store
        }

        override fun run() {
            state.read()
            store.items
        }
    }

    /**
     * toSeconds truncates by integer division, so 1999 ms gives 1.
     */
    companion object {
        @JvmStatic
        fun toSeconds(millis: Long): Long = millis / 1000L
    }
}
