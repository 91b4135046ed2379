package com.prirero.android.fragments.agenda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prirero.android.databinding.FragmentAgendaNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.NavDoc

/**
 * The screen of an agenda nav (NavDirectionsType.AgendaNav): fragment_agenda_nav's calendar,
 * day pager (AgendaDayFragment pages, which pad their lists for the applied-filters chip) and
 * banners, under a pull-to-refresh that reloads the agenda.
 */
open class AgendaNavFragment : NavFrg<NavDoc>() {

    protected var binding: FragmentAgendaNavBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAgendaNavBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.appliedFiltersChip.visibility = View.GONE
        binding.newContentBanner.visibility = View.GONE
        binding.offlineBanner.visibility = View.GONE
        binding.loadingProgressBar.visibility = View.GONE
        binding.swipeRefreshLayout.setOnRefreshListener { onReloadTriggered() }
        return binding.root
    }

    /** Whether the applied-filters chip shows (the day lists leave room for it). */
    fun isFilterChipVisible(): Boolean = binding?.appliedFiltersChip?.visibility == View.VISIBLE

    /** Shows the "agenda updated" banner; it hides itself five seconds later. */
    fun showAgendaUpdatedBanner() {
        val banner = binding?.newContentBanner ?: return
        banner.visibility = View.VISIBLE
        banner.postDelayed({ banner.visibility = View.GONE }, 5000L)
    }

    public override fun onReloadTriggered() {
        binding?.swipeRefreshLayout?.isRefreshing = false
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
