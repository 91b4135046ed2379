/*
 * Controls a filters screen. On construction it obtains a contrast-mode helper and looks up the
 * filters list and the loading spinner in the given view group. showLoading puts the screen into
 * its loading state by showing the spinner and removing the list from layout.
 */
package app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.prirero.android.helpers.ContrastModeHelper;

import o.DatadogUserInfoProvider;

public class FiltersViewController {
    public final Views views;

    public final ContrastModeHelper contrastModeHelper;

    static {
        // Reading the companion makes sure its class is initialized.
        final UiDefaults companion = UiDefaults.INSTANCE;
    }

    public FiltersViewController(final ViewGroup viewGroup) {
        this.contrastModeHelper = DatadogUserInfoProvider.contrastModeHelper();
        this.views = new Views(viewGroup);
    }

    public final void showLoading() {
        // The spinner shows and the list takes no layout space.
        this.views.loadingProgressBar.setVisibility(View.VISIBLE);
        this.views.filtersList.setVisibility(View.GONE);
    }

    public final class Views extends BaseViewController.Views
    {
        protected final View loadingProgressBar;
        public final ExpandableListView filtersList;

        public Views(final ViewGroup viewGroup) {
            super(viewGroup);
            // The group must contain views with these ids; findViewById returns null otherwise,
            // and the fields then stay null.
            this.filtersList = (ExpandableListView)viewGroup.findViewById(com.prirero.sisii16.R.id.filters_list);
            this.loadingProgressBar = viewGroup.findViewById(com.prirero.sisii16.R.id.loading_progressBar);
        }
    }
}
