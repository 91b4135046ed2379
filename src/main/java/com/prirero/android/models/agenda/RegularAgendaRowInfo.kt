/*
 * Holds one regular agenda session row, read from JSON with unknown fields ignored.
 * bindToViewHolder fills a RegularAgendaViewHolder and keeps that holder's indicator binding.
 * setIndicatorVisibility then shows or hides that indicator, so it does nothing until a bind has
 * run.
 */
package com.prirero.android.models.agenda

import android.graphics.Color
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaIndicatorBinding
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/** A session row of the agenda: a base row with its tags and its inline images (the speakers, by their titles). */
@JsonIgnoreProperties(ignoreUnknown = true)
class RegularAgendaRowInfo : BaseAgendaRowInfo() {
    var tags: List<Tag>? = null
    var inlineImages: List<InlineImage>? = null

    /**
     * Kept out of Java serialization. It points at the views of the last holder bound, so a row
     * bound into another holder moves its indicator there.
     */
    @Transient
    private var indicator: RowAgendaIndicatorBinding? = null

    /** Shows the session's times, title, place, registration check and tags in a regular row. */
    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int, simpleDayInfo: String) {
        // A holder of another kind leaves the row unbound and its stored indicator unchanged.
        val binding = (holder as? AgendaDayRecyclerAdapter.RegularAgendaViewHolder)?.binding ?: return
        binding.startTime.text = start
        binding.endTime.text = end
        binding.title.text = title
        binding.subtitle.text = subtitle
        binding.subtitle.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A null isRegistered counts as not registered.
        binding.registeredCheck.visibility = if (isRegistered == true) View.VISIBLE else View.GONE
        // A reused holder still carries the previous row's tag views, so they are cleared before
        // this row's tags are added.
        binding.tagsLayout.removeAllViews()
        tags.orEmpty().forEach { tag ->
            binding.tagsLayout.addView(TextView(binding.tagsLayout.context).apply {
                text = tag.label
                // Color.parseColor throws on a null or unparseable colour string. runCatching
                // drops that error, and the label keeps its default colour.
                runCatching { setTextColor(Color.parseColor(tag.fontColor)) }
                runCatching { setBackgroundColor(Color.parseColor(tag.backgroundColor)) }
            })
        }
        indicator = binding.indicator
    }

    override fun setIndicatorVisibility(visible: Boolean) {
        indicator?.root?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A coloured label of the session. */
    @Parcelize
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Tag(
        val label: String? = null,
        val fontColor: String? = null,
        val backgroundColor: String? = null,
    ) : Parcelable, Serializable

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class InlineImage(val title: String? = null) : Serializable
}
