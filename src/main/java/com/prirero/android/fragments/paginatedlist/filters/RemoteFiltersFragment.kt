/*
 * Shows remote filter groups in an expandable list and lets the user pick values in each group.
 * Taps from the adapter go through two callbacks that edit viewModel.selections and then push a
 * copied map into viewModel.mutableState. The fragment collects viewModel.state and redraws the
 * list from each emission in handleState. The Done and Clear all menu items save or clear the
 * filters, record a FilterEvent and pop the back stack. The binding and the adapter callbacks
 * exist only between onViewCreated and onDestroyView.
 */
package com.prirero.android.fragments.paginatedlist.filters

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prirero.android.databinding.FragmentRemoteFilterBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.FilterEvent
import com.prirero.sisii16.R
import kotlinx.coroutines.flow.update
import shared.EventTracker as EventSink
import com.prirero.android.fragments.contrastModeHelper
import o.FiltersAdapter
import o.RemoteFiltersState
import app.RemoteFiltersViewModel
import app.RemoteFiltersViewModel.SamplerFactory as RemoteFiltersViewModelFactory
import o.TranslationProvider
import o.beVisibleIf

class RemoteFiltersFragment : NavFrg<NavDoc>(R.layout.fragment_remote_filter) {

  private var _binding: FragmentRemoteFilterBinding? = null

  private val viewModel by viewModels<RemoteFiltersViewModel>(
    factoryProducer = { RemoteFiltersViewModelFactory(navDoc) }
  )
  private val filtersAdapter by lazy { FiltersAdapter(contrastModeHelper) }

  /**
   * Throws if it is read while _binding is null, before onViewCreated or after onDestroyView.
   */
  private val binding: FragmentRemoteFilterBinding get() = _binding!!

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Without this opt-in, onCreateOptionsMenu is not called for this fragment.
    setHasOptionsMenu(true)
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    clearMenu()
    super.onCreateOptionsMenu(menu, inflater)
    inflateActionBar()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    _binding = FragmentRemoteFilterBinding.bind(view)

    themeUIForContrastMode(binding)
    binding.filtersList.setAdapter(filtersAdapter)
    // Replaces the group's selection with an empty list. The state gets a copied map, so later
    // edits to viewModel.selections don't alter an already emitted state.
    filtersAdapter.onGroupAdded = { key ->
      viewModel.selections[key] = listOf()
      viewModel.mutableState.update { it.copy(selected = viewModel.selections.toMutableMap()) }
    }
    // Sets viewModel.flag, which trackFilterEvent later reports. A group with no entry gets a
    // one-value list; otherwise the value is toggled. For example, ["red"] toggled with "red"
    // gives [], and toggled with "blue" gives ["red","blue"].
    filtersAdapter.onChildToggled = { key, value ->
      viewModel.flag = true
      val selectedChildren = viewModel.selections[key]?.toMutableList()
      if (selectedChildren == null) {
        viewModel.selections[key] = listOf(value)
        viewModel.mutableState.update { it.copy(selected = viewModel.selections.toMutableMap()) }
      } else {
        if (selectedChildren.contains(value)) selectedChildren.remove(value) else selectedChildren.add(value)
        viewModel.selections[key] = selectedChildren
        viewModel.mutableState.update { it.copy(selected = viewModel.selections.toMutableMap()) }
      }
    }
    // Collection runs only while the view lifecycle is at least started, after the binding has
    // been set, so handleState can read binding.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.state.collect(RemoteFiltersStateCollector(this@RemoteFiltersFragment))
    }
  }

  override fun onDestroyView() {
    _binding = null
    // The adapter is lazy per fragment and outlives the view, so its callbacks are cleared along
    // with the binding.
    filtersAdapter.onGroupAdded = null
    filtersAdapter.onChildToggled = null
    super.onDestroyView()
  }

  /**
   * Each emission replaces the groups and children with the state's full map entries, then
   * refreshes the whole list.
   */
  internal fun handleState(state: RemoteFiltersState) {
    with(binding) {
      loadingProgressBar.beVisibleIf(state.loading)
      with(filtersAdapter) {
        groups = state.filters.entries.toList()
        children = state.selected.entries.toList()
        notifyDataSetChanged()
        // groupCount is read after groups is reassigned, so it counts the new groups. Groups are
        // only ever expanded here, never collapsed.
        if (state.expanded) for (pos in 0 until groupCount) {
          filtersList.expandGroup(pos)
        }
      }
    }
  }

  private fun inflateActionBar() {
    // menu holding the done and clear-all actions
    val menu = inflateMenu(2131689477) ?: return
    menu.findItem(R.id.menu_done).apply {
      title = TranslationProvider.getInstance().translate("general.done")
      setOnMenuItemClickListener {
        viewModel.saveFilters()
        saveFiltersAndPopBack()
        true
      }
    }
    menu.findItem(R.id.menu_clear_all).apply {
      title = TranslationProvider.getInstance().translate("filters.clear_all")
      setOnMenuItemClickListener {
        // Clear all runs clearFilters and then takes the same tracking and back-navigation path as
        // Done.
        viewModel.clearFilters()
        saveFiltersAndPopBack()
        true
      }
    }
    Themer.applyMenu(menu, ContrastModeColor.Primary)
  }

  private fun saveFiltersAndPopBack() {
    trackFilterEvent()
    findNavController().popBackStack()
  }

  private fun trackFilterEvent() {
    val sink = EventSink.getInstance()
    // The first argument is always true. The second tells whether onChildToggled ran for this view
    // model.
    FilterEvent(true, viewModel.flag).let { event ->
      if (EventSink.shouldTrack(event)) {
        sink.track(event)
      }
    }
  }

  private fun themeUIForContrastMode(binding: FragmentRemoteFilterBinding) {
    // In the default appearance the layout colours are kept. Otherwise both views get Background3,
    // with black as the fallback.
    if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return
    val backgroundColor = contrastModeHelper.colorFor(ContrastModeColor.Background3, Color.BLACK)

    binding.filtersCL.setBackgroundColor(backgroundColor)
    binding.filtersList.setBackgroundColor(backgroundColor)
  }

  companion object {
    @JvmStatic
    fun bundleFromNavDoc(doc: NavDoc) = bundleOf("nav_doc" to doc)
  }
}
