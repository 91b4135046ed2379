package o;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.sisii16.R;

/**
 * The presenter of a nav screen drawn by views of its own (ScanNavPresenter): the fragment that
 * hosts it, its nav doc and the views it found in the screen's layout, with the loading view that
 * shows while the screen prepares.
 */
public abstract class NavItemPresenter<ND extends NavDoc, F extends Fragment> {

    protected static final String TAG = NavItemPresenter.class.getSimpleName();

    protected ND navDoc;
    private final F hostFragment;

    public NavItemPresenter(F hostFragment, ND navDoc, View rootView) {
        this.hostFragment = hostFragment;
        this.navDoc = navDoc;
    }

    public F getHostFragment() {
        return hostFragment;
    }

    /** The nav screen this presenter draws: its host fragment. */
    public F getNavFragment() {
        return hostFragment;
    }

    public abstract Views getViews();

    /** Themes the views; the base has no theming of its own. */
    protected void applyTheme() {
    }

    /** Draws the nav doc again; the base has nothing to draw. */
    public void refresh() {
    }

    public ThemeHelper getThemeResolver() {
        return ThemeHelper.getInstance();
    }

    public String translate(String key) {
        return TranslationProvider.getInstance().translate(key);
    }

    /** Where the presenter's dialogs are shown: the host fragment's own fragments. */
    public FragmentManager getDialogFragmentManager() {
        return hostFragment.getChildFragmentManager();
    }

    public void showLoadingView() {
        if (getViews().loadingView != null) {
            getViews().loadingView.setVisibility(View.VISIBLE);
        }
    }

    /** The views of a presenter's screen, found once in its root view. */
    public static class Views {
        public final View itemView;
        public final View loadingView;

        public Views(View itemView) {
            this.itemView = itemView;
            this.loadingView = itemView.findViewById(R.id.loading_progressBar);
        }
    }
}
