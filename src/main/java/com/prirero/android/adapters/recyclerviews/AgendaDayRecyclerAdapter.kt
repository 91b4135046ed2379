/*
 * Shows one agenda day as paged rows. Each row's type string picks a layout, that layout ID serves
 * as the view type, and onCreateViewHolder maps it back to a holder class. The row info binds
 * itself to the holder. A click then toggles a master row, opens session details in offline mode,
 * or dispatches the row's actions. updateIndicator recomputes which single row shows the current
 * or next indicator; it runs after every bind and every master click.
 */
package com.prirero.android.adapters.recyclerviews

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowAgendaBannerBinding
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.fragments.agenda.BaseAgendaRowInfoDiffUtil
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.MasterAgendaRowInfo
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment
import com.prirero.sisii16.R
import o.ActionDispatcher as ActionHandler
import androidx.navigation.Navigation
import androidx.paging.PagingDataAdapter

class AgendaDayRecyclerAdapter(
    private val isInOfflineMode: Boolean,
    private val simpleDayInfo: String
) : PagingDataAdapter<BaseAgendaRowInfo, AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder>(BaseAgendaRowInfoDiffUtil()) {

    /**
     * Layout IDs double as view types; any type other than "banner" or "master" uses the regular
     * layout. The item at position must already be loaded, because of the !!.
     */
    @LayoutRes
    override fun getItemViewType(position: Int) = getItem(position)!!.rowType.let {
        when (it) {
            "banner" -> R.layout.row_agenda_banner
            "master" -> R.layout.row_agenda_master
            else -> R.layout.row_agenda_regular
        }
    }

    /**
     * viewType is the layout ID from getItemViewType, so the same value picks both the layout to
     * inflate and the holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): BaseAgendaRowViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.row_agenda_banner -> BannerAgendaViewHolder(view)
            R.layout.row_agenda_master -> MasterAgendaViewHolder(view)
            else -> RegularAgendaViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: BaseAgendaRowViewHolder, position: Int) {
        val info = getItem(position)!!

        // make the holder-specific binding
        info.bindToViewHolder(holder, position, simpleDayInfo)

        // A new listener is set on every bind, so a recycled holder always acts on its current
        // row.
        holder.itemView.setOnClickListener {
            // Prio 1 : click events
            if (holder is MasterAgendaViewHolder) {
                (info as MasterAgendaRowInfo).onClick(holder.binding) { updateIndicator() }
                updateIndicator()
            } else if (isInOfflineMode) {
                // Offline rows open session details in place of running actions, with the args
                // bundled under "ARGS_SESSION_DETAILS".
                val bundle = Bundle()
                SessionDetailsFragment.createArgs(info, simpleDayInfo).let {
                    bundle.putParcelable("ARGS_SESSION_DETAILS", it)
                }

                Navigation.findNavController(holder.itemView)
                    .navigate(R.id.to_fragment_session_details, bundle, null, null)
            } else {
                // Prio 2 : custom actions
                info.actions?.forEach { action: Map<String, Any?> ->
                    ActionHandler.dispatch(HashMap(action))
                }
            }
        }

        // Recomputed on every bind because which row is current depends on the clock and on which
        // masters are expanded.
        updateIndicator()
    }

    /**
     * Recalculate who should have the indicator on and show/hide indicators on all rows
     */
    fun updateIndicator() {
        // Seconds, matching the row timestamps, which are multiplied by 1000 only for
        // DateUtils.isToday.
        val now = System.currentTimeMillis() / 1000

        // Extract expanded inline rows from masters
        val rowList = ArrayList<BaseAgendaRowInfo>()
        // Only items already loaded in the snapshot are considered. The inline rows of an expanded
        // master follow right after that master, so rowList matches display order.
        snapshot().items.forEach { rowList.add(it)
            (it as? MasterAgendaRowInfo)?.let {
                val rows = if (it.expanded) it.getInlineRows() else null
                rows?.let { rowList.addAll(it) }
            }
        }

        // Rows that are going now
            val goingInfos = rowList.filter { rowInfo ->
                (rowInfo.startTimestamp != null && rowInfo.endTimestamp != null) &&
                    now <= rowInfo.endTimestamp!! && rowInfo.startTimestamp!! <= now
            }.ifEmpty { null }

        // Rows that are upcoming if nothing is going now
        val upcomingInfos = goingInfos ?: rowList.filter { rowInfo ->
            rowInfo.startTimestamp != null &&
                rowInfo.startTimestamp!! > now && DateUtils.isToday(rowInfo.startTimestamp!! * 1000)
        }


        // First, clear other indicators in order to comply with only one indicator state
        rowList.forEach { it.setIndicatorVisibility(false) }

        // A row is going when both timestamps are set and start <= now <= end; when some are
        // going, upcomingInfos is that same list and its last row gets the indicator. Example: at
        // now=1000, rows 900–1100 and 950–1200 are both going, so the second is marked. Otherwise
        // the first row in list order that starts later today is marked. Every row was cleared
        // just before, so at most one indicator stays on.
        if (goingInfos.isNullOrEmpty()) {
            // Show indicator on the first upcoming session of the day
            upcomingInfos.firstOrNull()?.setIndicatorVisibility(true)
        } else {
            // If there is something going, show indicator on the latest session that goes
            upcomingInfos.lastOrNull()?.setIndicatorVisibility(true)
        }
    }

    /**
     * Interface for binding from data info class to view holder
     */
    interface AgendaBinder {
        fun bindToViewHolder(holder: BaseAgendaRowViewHolder, position: Int, simpleDayInfo: String)
    }

    /**
     * Each subclass creates its view binding once, when the holder is constructed, and reuses it
     * across binds.
     */
    open class BaseAgendaRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class MasterAgendaViewHolder(view: View) : BaseAgendaRowViewHolder(view) {
        val binding = RowAgendaMasterBinding.bind(view)
    }

    class RegularAgendaViewHolder(view: View) : BaseAgendaRowViewHolder(view) {
        val binding = RowAgendaRegularBinding.bind(view)
    }

    class BannerAgendaViewHolder(view: View) : BaseAgendaRowViewHolder(view) {
        val binding = RowAgendaBannerBinding.bind(view)
    }
}
