/*
 * Shows one agenda day as a paged list, creating the list adapter once and binding it to a fresh
 * RecyclerView each time the view is created. The day index and offline flag come from the
 * arguments or the saved state. They select the first page from the parent AgendaProvider, and
 * that first page feeds the lazily built view model. Paging data flows from the view model into
 * the adapter. Load states drive the progress bar, the empty state and a single scroll to the
 * current session. Broadcasts and content updates trigger adapter refreshes, and the receiver is
 * registered in onViewCreated and unregistered in onDestroyView.
 */
package com.prirero.android.fragments.agenda

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.R
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.FragmentAgendaListBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.agenda.BaseAgendaRowInfo

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.max

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import androidx.core.graphics.drawable.toBitmap
import androidx.core.widget.ImageViewCompat
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import com.prirero.android.helpers.ThemeHelper
import common.ViewUtils
import o.DatadogUserInfoProvider
import o.ErrorReporter
import o.GesturesDetectorWrapper
import com.prirero.android.fragments.agenda.LoadingFooterAdapter as hitTest

import org.joda.time.LocalDate

/**
 * Shows the agenda sessions of one day
 */
class AgendaDayFragment : CoreFragment(R.layout.fragment_agenda_list) {

    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    internal val binding get() = _binding!!
    private var _binding: FragmentAgendaListBinding? = null
    /**
     * Must be assigned before viewModel is first read, because the factory lambda captures it.
     */
    private lateinit var firstPage: Map<String, Any>// Initial load
    /**
     * Created once per fragment instance and kept across view re-creation, so loaded pages and
     * scroll state survive a return from the back stack.
     */
    internal lateinit var pagingAdapter: AgendaDayRecyclerAdapter
    private lateinit var concatAdapter: ConcatAdapter
    private val contrastModeHelper = DatadogUserInfoProvider.contrastModeHelper()

    /**
     * Stays -1 until onViewCreated reads the real value from the saved state or the arguments.
     */
    private var agendaDayIndex = -1
    private var isInOfflineMode = true

    /**
     * The factory runs lazily on first access, which happens in subscribe() after firstPage and
     * isInOfflineMode are set; an earlier read would hit an uninitialized firstPage.
     */
    private val viewModel: AgendaDayViewModel by viewModels {
        AgendaDayViewModel. Factory(
            requireParentFragment() as AgendaProvider,
            firstPage,
            isInOfflineMode
        )
    }

    // Set once the list has been scrolled to the current session, so it only happens once
    internal val listScrolled = AtomicBoolean(false)

    /**
     * onViewCreated
     *
     * @param view
     * @param savedInstanceState
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state wins over the arguments, and onSaveInstanceState writes both keys back.
        isInOfflineMode = if (savedInstanceState != null) {
            savedInstanceState.getBoolean(IS_IN_OFFLINE_MODE)
        } else {
            arguments!!.getBoolean(IS_IN_OFFLINE_MODE)
        }

        agendaDayIndex = if (savedInstanceState != null) {
            savedInstanceState.getInt(KEY_AGENDA_DAY_INDEX)
        } else {
            arguments!!.getInt(KEY_AGENDA_DAY_INDEX)
        }

        firstPage = (parentFragment as AgendaProvider).getFirstPage(agendaDayIndex)

        // Set Views
        _binding = FragmentAgendaListBinding.bind(view)

        // Skips creation when the fragment instance outlives its view, and concatAdapter is
        // assigned in the same block so the two are never out of step.
        if (!::pagingAdapter.isInitialized) {
            pagingAdapter = AgendaDayRecyclerAdapter(
                isInOfflineMode,
                (parentFragment as? AgendaProvider)?.getSimpleDayInfo(agendaDayIndex)?.toString()
                    ?: ""
            ).also {
                // Wraps the paging adapter with the hitTest() footer, which follows the adapter's
                // append load state.
                concatAdapter = it.withLoadStateFooter(hitTest())
            }
        }

        binding.recyclerView.adapter = concatAdapter

        themeViews()

        // register broadcast receivers to refresh the adapter on updates
        DatadogUserInfoProvider.notificationsBroadcaster().registerReceiver(updateReceiver, IntentFilter("queryUpdated"))
        DatadogUserInfoProvider.notificationsBroadcaster().registerReceiver(updateReceiver, IntentFilter("rowsUpdated"))
        DatadogUserInfoProvider.notificationsBroadcaster().registerReceiver(updateReceiver, IntentFilter("slotUpdated"))

        // Must come after binding and firstPage are set, since it reads both directly or through
        // viewModel.
        subscribe()
    }

    /**
     * Subscribe to the view model
     */
    private fun subscribe() {
        // Shown right away and then driven by the refresh load state in the second collector.
        ViewUtils.setVisible(binding.progressBar, true)

        // Subscribe to flow for any new data
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData arrives.
            viewModel.flow.collectLatest {
                pagingAdapter.submitData(it)
            }
        }

        // Subscribe to load state changes of the displayed data
        viewLifecycleOwner.lifecycleScope.launch {
            pagingAdapter.loadStateFlow.collectLatest { loadStates ->
                ViewUtils.setVisible(
                    binding.progressBar,
                    loadStates.refresh is LoadState.Loading
                )

                // Once loading is done, scroll to the current or next session a single time
                if (loadStates.refresh is LoadState.NotLoading && !listScrolled.getAndSet(true)) {
                    val currentSessionId = pagingAdapter.findCurrentOrNextSessionId()
                    var scrollToRow = 0

                    val agendaRowInfo: List<BaseAgendaRowInfo> = pagingAdapter.snapshot().items
                    // With duplicate ids the highest index wins; with no match, including an empty
                    // id from findCurrentOrNextSessionId, the list stays at row 0.
                    agendaRowInfo.forEachIndexed { i, sessionRow ->
                        if (sessionRow.id == currentSessionId) {
                            scrollToRow = maxOf(scrollToRow, i)
                        }
                    }

                    // Guards against the fragment being detached by the time the load state
                    // arrives.
                    if (context != null) {
                        binding.recyclerView.scrollToPosition(scrollToRow)
                        // Pulls the list back by 16dp so a little of the row above shows, for
                        // example -48 px at density 3.
                        binding.recyclerView.scrollBy(0, -(16 * Resources.getSystem().displayMetrics.density).toInt())
                    }
                }

                if (loadStates.refresh is LoadState.Error) {
                    showNoData()
                } else {
                    hideNoData()
                }
            }
        }

        // Refresh the adapter when sessions are updated
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Keeps only emissions whose updates map has the "SESSIONS_UPDATE" key, and
            // launchWhenStarted pauses collection while the view is below STARTED.
            DatadogUserInfoProvider.contentUpdateManager().contentUpdates.mapNotNull { contentUUIDs ->
                contentUUIDs.updates["SESSIONS_UPDATE"]
            }.onEach {
                pagingAdapter.refresh()
            }.launchIn(this)
        }
    }

    /**
     * Returns the id of the session running now; otherwise the id of the row before
     * today's next session; otherwise an empty string.
     */
    internal fun AgendaDayRecyclerAdapter.findCurrentOrNextSessionId(): String {
        val agendaRowInfo: List<BaseAgendaRowInfo> = snapshot().items
        // Epoch seconds, matching the unit of startTimestamp and endTimestamp.
        val now: Long = System.currentTimeMillis() / 1000

        val currentSession =
            agendaRowInfo.filter { it.startTimestamp != null && it.endTimestamp != null }.lastOrNull {
                now in it.startTimestamp!!.toLong() .. it.endTimestamp!!.toLong()
            }

        if (currentSession != null) {
            return currentSession.id ?: ""
        } else {
            // Joda LocalDate from epoch millis uses the default time zone.
            val fromDate = LocalDate(now * 1000)
            val timedRows = agendaRowInfo.filter { it.startTimestamp != null && it.endTimestamp != null }
            timedRows
                .forEachIndexed { index: Int, agendaRow: BaseAgendaRowInfo ->
                    val sessionStartDate = LocalDate(agendaRow.startTimestamp!!.toLong() * 1000)
                    // Example: timed rows A 9:00–10:00, B 11:00–12:00 and C 13:00–14:00 today with
                    // the time now 10:30. B is the first later start, so A's id is returned. If
                    // the first timed row is the later start, max(0, -1) returns that row itself.
                    if (sessionStartDate.dayOfYear == fromDate.dayOfYear && agendaRow.startTimestamp!!.toLong() > now) {
                        return timedRows[max(0, index - 1)].id ?: ""
                    }
                }
        }

        return ""
    }

    /**
     * Refreshes pagingAdapter for updated data
     */
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Intents without an action are ignored.
            val action = intent.action ?: return
            val data = intent.getSerializableExtra("data") as HashMap<*, *>?

            when(action) {
                "queryUpdated" -> pagingAdapter.refresh()
                "rowsUpdated" -> {
                    // rowsUpdated refreshes only when the intent carries a "data" extra.
                    data?.let {
                        pagingAdapter.refresh()
                    }
                }
                "slotUpdated" -> pagingAdapter.refresh()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val parent = parentFragment
        if (parent is AgendaNavFragment) {
            // The padding is in dp and converted with the system display density, for example 80dp
            // at density 2.0 gives 160 px, which leaves room for the parent's filter chip.
            val bottomPadding = if (parent.isFilterChipVisible()) 80 else 8
            binding.recyclerView.setPadding(0, 0, 0, (bottomPadding * Resources.getSystem().displayMetrics.density).toInt())
        }
    }

    /**
     * Themes the views on the fragment
     */
    private fun themeViews() {
        // Looks up the nav theme directives for the parent's agendaNavDoc, and the list background
        // and progress bar are styled with that result.
        val nav = ThemeHelper.getInstance().getThemeDirectives().getNav((parentFragment as AgendaProvider).agendaNavDoc)

        // Theme no data views
        binding.noDataDescription.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

        Themer.applyBackground("list", binding.recyclerView, nav, ContrastModeColor.Background3)
        Themer.applyProgressBar("navigation_bar", binding.progressBar, nav)
    }

    override fun getViewName(): String = "agenda/calendar"

    override fun setTitle() { }

    /**
     * showNoData
     */
    internal fun showNoData() {
        // Does nothing if the parent is missing, but emptyStateData itself must be non-null.
        val parent = parentFragment as AgendaProvider? ?: return
        val emptyStateData = parent.emptyStateData!!

        if (emptyStateData.icon != null) {

            val imgAttachment: String
            try {
                // A value with a scheme or a leading slash is used as is, and anything else is
                // joined to the event's nodeUrl. An empty icon throws on the index check, and the
                // catch reports the error and returns before the label and list visibility change.
                if (emptyStateData.icon!!.contains("://") || emptyStateData.icon!![0] == '/') {
                    imgAttachment = emptyStateData.icon
                } else {
                    imgAttachment = DatadogUserInfoProvider.eventSession().event.nodeUrl + "/" + emptyStateData.icon
                }

            } catch (e: Exception) {
                ErrorReporter.report(e)
                return
            }

            GesturesDetectorWrapper.load(
                imgAttachment,
                binding.noDataImage,
                object : GesturesDetectorWrapper.ImageLoadListener() {
                    // The image stays hidden when the load fails.
                    override fun onLoadingFailed(e: Exception?) {
                        ViewUtils.setVisible(binding.noDataImage, false)
                    }

                    override fun onLoadingComplete(drawable: Drawable?) {
                        ViewUtils.setVisible(binding.noDataImage, true)

                        binding.noDataImage.setImageBitmap(drawable?.toBitmap())

                        // Tints only in a non-default contrast appearance, using the Foreground2
                        // color.
                        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default)
                            ImageViewCompat.setImageTintList(binding.noDataImage, ColorStateList.valueOf(contrastModeHelper.getColor(ContrastModeColor.Foreground2)))
                    }
                })
        } else {
            ViewUtils.setVisible(binding.noDataImage, false)
        }

        if (emptyStateData.label != null && emptyStateData.label!!.isNotEmpty()) {
            val prefix = ""
            // Styles the description with an empty prefix and an empty JSON node, with Foreground1
            // as the contrast color.
            Themer.applyTextStyle(prefix, binding.noDataDescription, NullNode.getInstance(), ContrastModeColor.Foreground1)

            ViewUtils.setVisible(binding.noDataDescription, true)
            binding.noDataDescription.text =
                DatadogUserInfoProvider.localization()
                    .translate(parent.emptyStateData!!.label!!)
        } else {
            ViewUtils.setVisible(binding.noDataDescription, false)
        }

        // The list is hidden so only the empty state shows; hideNoData reverses this on the next
        // non-error refresh.
        ViewUtils.setVisible(binding.recyclerView, false)
    }

    /**
     * hideNoData
     */
    internal fun hideNoData() {
        ViewUtils.setVisible(binding.recyclerView, true)
        ViewUtils.setVisible(binding.noDataImage, false)
        ViewUtils.setVisible(binding.noDataDescription, false)
    }

    /**
     * onSaveInstanceState
     *
     * @param outState
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_AGENDA_DAY_INDEX, agendaDayIndex)
        outState.putBoolean(IS_IN_OFFLINE_MODE, isInOfflineMode)
    }

    /**
     * onDestroyView
     */
    override fun onDestroyView() {
        super.onDestroyView()

        DatadogUserInfoProvider.notificationsBroadcaster().unregisterReceiver(updateReceiver)

        // Detaches the adapter from the view before dropping the binding, because the adapter
        // outlives the view.
        binding.recyclerView.adapter = null
        _binding = null
    }

    companion object {
        const val KEY_AGENDA_DAY_INDEX = "AgendaDayFragment#AgendaDayIndex"
        const val IS_IN_OFFLINE_MODE = "AgendaDayFragment#IS_IN_OFFLINE_MODE"

        @JvmStatic
        fun newInstance(dayIndex: Int, isInOfflineMode: Boolean): AgendaDayFragment = AgendaDayFragment()
                .apply {
                    // Also stores "with_toolbar" as false, and onViewCreated reads the index and
                    // offline flag from this bundle when there is no saved state.
                    arguments = bundleOf(
                        KEY_AGENDA_DAY_INDEX to dayIndex,
                        "with_toolbar" to false,
                        IS_IN_OFFLINE_MODE to isInOfflineMode
                    )
                }
    }
}
