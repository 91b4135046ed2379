/*
 * Adds filtering to a scrollable navigation fragment. It builds a FiltersDocument whose choices
 * come from each filter setting's predefined values or from the values rendered for the loaded
 * rows, and pushes that document to the nav view. It also keeps a filters menu item whose icon
 * shows whether any filter is selected. Tapping the item opens the filter screen with the current
 * document, and the result comes back through the back stack entry's saved state under
 * FILTERS_KEY, which onViewCreated observes. addFiltersMenu and loadAndBuildFiltersChoices can run
 * in either order, because each one refreshes the icon once the other's state exists.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;
import com.prirero.sisii16.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import o.NavViewHolder;
import o.TemplateRenderer;

public abstract class FilterableNavFragment<ND extends SearchableAndFilterableNavDoc, V extends NavViewHolder<?, ?>> extends ScrollableNavFragment<ND, V> {

    /**
     * Key for the filter result in the saved state handle; a value is only received here if it is
     * written under this same string.
     */
    public static final String FILTERS_KEY = "com.prirero.android.fragments.FilterableNavFragment";

    /**
     * Current filter state, null until built from rows or delivered by the filter screen; while it
     * is non-null, loadAndBuildFiltersChoices reuses it instead of rebuilding choices.
     */
    protected FiltersDocument filtersDocument;
    /**
     * Kept so loadAndBuildFiltersChoices can refresh the icon after the item was bound.
     */
    protected MenuItem filtersMenuItem;
    /**
     * Becomes true on a tap of the filters item.
     */
    protected boolean filterMenuClicked;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NavController controller = NavHostFragment.findNavController(this);
        NavBackStackEntry backStackEntry = controller.getCurrentBackStackEntry();

        // Observing with the view lifecycle owner stops updates when the view is destroyed. A
        // delivered value only replaces the field; it does not reapply filters or refresh the icon
        // by itself.
        if (backStackEntry != null) {
            backStackEntry.getSavedStateHandle()
                    .getLiveData(FilterableNavFragment.FILTERS_KEY)
                    .observe(getViewLifecycleOwner(), fd -> {
                        filtersDocument = (FiltersDocument) fd;
                    });
        }
    }


    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

    /**
     * The doc id is needed because it is passed to the filter screen, and at least one setting
     * must exist for the menu to appear.
     */
    protected boolean shouldAddFilterMenu() {
        return (navDoc != null
                && navDoc.getFilterSettings() != null
                && navDoc.getFilterSettings().size() > 0
                && navDoc.getId() != null);
    }

    protected boolean shouldDisplaySearch() {
        return navDoc != null && navDoc.isSearchable();
    }

    /**
     * A null item is ignored, and an item for a doc without usable filters is hidden. Otherwise
     * the item's icon is set from the current document and a tap opens the filter screen.
     */
    protected final void addFiltersMenu(MenuItem item) {
        if (item == null) {
            return;
        }
        filtersMenuItem = item;

        if (!shouldAddFilterMenu()) {
            item.setVisible(false);
            return;
        }

        // With no document built yet, the icon stays unchanged until loadAndBuildFiltersChoices
        // sets it.
        if (filtersDocument != null) {
            item.setIcon(filtersDocument.hashSelectedFilters() ?
                    R.drawable.ic_filter_selected :
                    R.drawable.ic_filter_unselected);
            Themer.INSTANCE.applyMenuItem(item, ContrastModeColor.Primary);
        }

        item.setOnMenuItemClickListener(menuItem -> {
            filterMenuClicked = true;
            showFilterFragmentEventually();
            return true;
        });
    }

    /**
     * The document passed along may still be null if choices were not built yet; the filter screen
     * is opened as non-fullscreen.
     */
    private void showFilterFragmentEventually() {
        var args = FilterFragment.filterArgs(navDoc.getId(), filtersDocument);
        args.putBoolean("fullscreen", false);
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_filter, args, null, null);
    }

    /**
     * Builds the document on the first call, refreshes the menu icon and then applies the filters
     * to the nav view. For example, with filterCoded false and nothing selected, applyFilters
     * still runs but no toast is shown; with filterCoded true and nothing selected, it returns
     * before applying.
     */
    protected void loadAndBuildFiltersChoices(boolean filterCoded, List<? extends BaseRowInfo> rows) {
        if (navDoc.getId() == null || navDoc.getFilterSettings() == null) {
            return;
        }

        // Only this first build reads rows, so later calls with new rows keep the choices built
        // here.
        if (this.filtersDocument == null) {
            ArrayList<Filter> filters = renderedFilters(navDoc.getFilterSettings(), rows);

            this.filtersDocument = new FiltersDocument();
            this.filtersDocument.setId(FiltersDocument.generateFilterId(navDoc));
            this.filtersDocument.setAvailableFilters(filters);
        }

        if (filtersMenuItem != null) {
            filtersMenuItem.setIcon(filtersDocument.hashSelectedFilters() ?
                    R.drawable.ic_filter_selected :
                    R.drawable.ic_filter_unselected);
            Themer.INSTANCE.applyMenuItem(filtersMenuItem, ContrastModeColor.Primary);
        }

        if (filterCoded && !filtersDocument.hashSelectedFilters()) {
            return;
        }

        if (navView != null) {
            // The toast appears only when at least one filter is selected.
            if (filtersDocument.hashSelectedFilters()) {
                navView.showMessage(getTrHelper().translate("filters.applying_filters"), Toast.LENGTH_SHORT);
            }
            navView.applyFilters(filtersDocument);
        }
    }


    /**
     * Produces one Filter per setting, skipping reset settings, with the title rendered against
     * empty render values. Choices come from predefined values when any exist; otherwise they are
     * merged from every row's rendered values.
     */
    protected ArrayList<Filter> renderedFilters(List<FilterSettings> filterSettings, List<? extends BaseRowInfo> baseRowInfos) {

        RenderValues renderValues = new RenderValues();
        var filtersSize = filterSettings.size();
        ArrayList<Filter> filters = new ArrayList<>(filtersSize);
        for (FilterSettings filtersSetting : filterSettings) {
            if (filtersSetting.isReset()) {
                continue;
            }
            Filter filter = new Filter();
            filter.setTitle(TemplateRenderer.render(filtersSetting.getTitleTemplate(), renderValues));
            filter.setCollapsed(filtersSetting.isCollapsed());
            // distinct values, sorted case-insensitively

            ArrayList<String> choices = new ArrayList<>();
            if (filtersSetting.getPredefinedValues().isEmpty()) {
                if (baseRowInfos != null) {
                    for (BaseRowInfo ri : baseRowInfos) {
                        List<String> value = filtersSetting.getRenderedFilterChoiceValuesForRow(ri.rawData);

                        // Values already collected are removed before appending, so a value seen
                        // in an earlier row is not added again. Matching is case-sensitive: with
                        // choices [Blue] and row values [blue, Blue, Red], the list becomes [Blue,
                        // blue, Red].
                        value.removeAll(choices);
                        choices.addAll(value);
                    }
                }
            } else {
                choices.addAll(filtersSetting.getPredefinedValues());
            }

            // The sort is stable, so case-insensitive ties such as Blue and blue keep their
            // insertion order.
            Collections.sort(choices, String.CASE_INSENSITIVE_ORDER);
            filter.setChoicesName(choices);
            filters.add(filter);
        }
        return filters;
    }
}
