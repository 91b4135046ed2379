/*
 * An agenda row showing a banner image above an optional bold title and start and end times.
 * bindToViewHolder fills a banner view holder and keeps its binding. setIndicatorVisibility later
 * uses that stored binding, so it does nothing until a banner holder has been bound. The binding
 * is transient and is not serialized.
 */
package com.prirero.android.models.agenda

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaBannerBinding
import common.ViewUtils
import o.DeviceUtils as DimenUtils
import o.GesturesDetectorWrapper as ImageLoader

class BannerAgendaRowInfo : BaseAgendaRowInfo() {
    @JsonProperty("banner_url")
    private var bannerUrl: String? = null
    @Transient
    private var binding: RowAgendaBannerBinding? = null

    /**
     * Only a BannerAgendaViewHolder is filled; any other holder type is ignored.
     */
    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int, simpleDayInfo: String) {
        if (holder is AgendaDayRecyclerAdapter.BannerAgendaViewHolder) {
            val binding = holder.binding

            // Shows the image again before loading, because a recycled view may still be hidden by
            // an earlier failed load.
            ViewUtils.setVisible(binding.image, true)
            ImageLoader.load(bannerUrl, binding.image, object : ImageLoader.ImageLoadListener() {
                override fun onLoadingFailed(e: Exception?) {
                    ViewUtils.setVisible(binding.image, false)
                }
            })

            // Hides the info block when title, start and end are all null or empty.
            ViewUtils.setVisible(binding.bannerInfoLayout, hasElements())

            binding.title.text = title
            val params = binding.title.layoutParams as RelativeLayout.LayoutParams
            // The margin is 80dp when either time is present, leaving room for the times.
            // Otherwise it is 8dp.
            params.leftMargin = DimenUtils.dpToPx((if (hasTimes()) 80 else 8).toFloat()).toInt()
            binding.title.layoutParams = params
            binding.startTime.text = start
            binding.endTime.text = end
            binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            this.binding = binding
        }
    }

    override fun setIndicatorVisibility(visible: Boolean) {
        // Does nothing if no banner binding has been stored yet.
        if (binding?.indicator?.root != null) {
            binding!!.indicator.root.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun hasElements(): Boolean {
        return !TextUtils.isEmpty(title) || !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)
    }

    private fun hasTimes(): Boolean {
        return !TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)
    }

    companion object {
        private const val serialVersionUID = 7184085102234557863L
    }
}
