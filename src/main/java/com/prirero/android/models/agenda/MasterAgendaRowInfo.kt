/*
 * A "master" agenda row holds a list of regular session rows that appear inside its own layout.
 * bindToViewHolder fills the slot's texts, keeps the binding and draws the inline rows. A tap
 * through onClick flips expanded and redraws the rows from that flag. Because expanded lives on
 * the row object, it survives rebinding.
 */
package com.prirero.android.models.agenda

import android.view.LayoutInflater
import android.view.View
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.databinding.RowAgendaRegularBinding

/**
 * A master row of the agenda: a slot (times, title, place) holding inline session rows, shown under it while it is
 * expanded; a tap expands or collapses it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MasterAgendaRowInfo : BaseAgendaRowInfo() {
    @JsonProperty("inline_rows")
    private var rows: List<RegularAgendaRowInfo>? = null

    /**
     * Marked transient, so Java serialization drops it and a restored row starts collapsed.
     */
    @Transient
    var expanded = false

    /**
     * This is the binding from the last bind, which setIndicatorVisibility writes to; it stays
     * null until the first bind.
     */
    @Transient
    private var binding: RowAgendaMasterBinding? = null

    fun getInlineRows(): List<RegularAgendaRowInfo> = rows.orEmpty()

    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int, simpleDayInfo: String) {
        // A holder of any other type leaves the row unbound.
        val binding = (holder as? AgendaDayRecyclerAdapter.MasterAgendaViewHolder)?.binding ?: return
        binding.startTime.text = start
        binding.endTime.text = end
        binding.title.text = title
        binding.subtitle.text = subtitle
        binding.progressBar.visibility = View.GONE
        this.binding = binding
        showInlineRows(binding, simpleDayInfo)
    }

    /** Expands or collapses the inline rows, then calls [onChanged] (the indicators follow the rows shown). */
    fun onClick(binding: RowAgendaMasterBinding, onChanged: () -> Unit) {
        expanded = !expanded
        // Rows redrawn on a tap receive an empty day string instead of the one from the bind.
        showInlineRows(binding, "")
        onChanged()
    }

    private fun showInlineRows(binding: RowAgendaMasterBinding, simpleDayInfo: String) {
        binding.expandCollapse.rotation = if (expanded) 180f else 0f
        // Clearing the views first means repeated binds or taps never stack duplicate inline rows.
        binding.list.removeAllViews()
        binding.list.visibility = if (expanded) View.VISIBLE else View.GONE
        if (!expanded) return
        getInlineRows().forEachIndexed { i, row ->
            val rowBinding = RowAgendaRegularBinding.inflate(LayoutInflater.from(binding.list.context), binding.list, true)
            row.bindToViewHolder(AgendaDayRecyclerAdapter.RegularAgendaViewHolder(rowBinding.root), i, simpleDayInfo)
        }
    }

    override fun setIndicatorVisibility(visible: Boolean) {
        binding?.indicator?.root?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
