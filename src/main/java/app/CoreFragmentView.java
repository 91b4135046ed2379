/*
 * Base for view objects bound to a CoreFragment and its root View: it keeps both, shows snackbar
 * messages, runs lists of navigation events against the fragment and exposes the fragment's parent
 * and child fragment managers. Subclasses override the empty onAttach, onDetach and onViewReset
 * hooks. Messages go to the bottom navigation fragment when it is shown and are otherwise drawn on
 * this view. release() drops the fragment and view, so calls that reach the fragment belong before
 * it.
 */
package app;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.prirero.android.bottombar.BottomNavigationNavFragment;
import com.prirero.android.bottombar.LayoutConfig;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

import o.ErrorLogger;

public abstract class CoreFragmentView {
    protected static final String TAG = "CoreFragmentView";

    public final ThemeHelper themeHelper = ThemeHelper.getInstance();
    protected final SignalStrengthMonitor signalStrength = AppComponents.signalStrengthMonitor();
    public View view;
    private CoreFragment fragment;

    public CoreFragmentView(CoreFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
        if (view != null) {
            // A clickable root consumes touch events, so touches on empty areas do not fall
            // through to views underneath.
            view.setClickable(true);
        }
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    protected void onViewReset() {
    }

    public final void showMessage(final String message, final int duration) {
        showSnackbar(message, duration, null);
    }

    private void showSnackbar(final String message,
                              final int duration,
                              final BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        // Messages for a fragment that is not visible are dropped without being shown.
        if (!fragment.isVisible()) {
            return;
        }

        // The bottom bar route is tried only when the layout keeps bottom navigation and the
        // fragment is not a NavFragment with a fullscreen nav doc.
        if (!LayoutConfig.INSTANCE.hidesBottomNavigation() && (!(getFragment() instanceof NavFragment) || !((NavFragment) getFragment()).getNavDoc().isFullscreen())) {
            BottomNavigationNavFragment bottomNavigationNavFragment = (BottomNavigationNavFragment) getFragment().getActivityFragmentManager().findFragmentByTag("bottom_navigation");
            // A missing or hidden bottom bar fragment falls through to a snackbar on this view.
            if (bottomNavigationNavFragment != null && bottomNavigationNavFragment.isVisible()) {
                bottomNavigationNavFragment.displaySnackbar(message, duration, callback);
                return;
            }
        }

        final AppSnackbar snackbar = AppSnackbar.make(view, message, duration);
        if (callback != null) {
            snackbar.write(callback);
        }
        snackbar.write();
    }

    protected final void navigate(final List<NavEvent> events, final RenderValues renderValues) {
        // Events run in list order; a failure is logged per event and the loop continues, so one
        // bad target does not block later ones.
        for (final NavEvent event : events) {
            try {
                NavigatorFactory
                        .create(NavTargetResolver.resolve(event.getTarget(), renderValues))
                        .build()
                        .execute(fragment);
            } catch (Exception e) {
                ErrorLogger.logError(TAG, "Unable to execute nav event: " + event.getTarget(), e);
            }

        }
    }

    public final ThemeHelper getThemeHelper() {
        return themeHelper;
    }

    public final SignalStrengthMonitor getSignalStrengthHolder() {
        return signalStrength;
    }

    public final View getView() {
        return view;
    }

    public CoreFragment getFragment() {
        return fragment;
    }

    protected final FragmentManager getParentManager() {
        return fragment.getParentFragmentManager();
    }

    protected final FragmentManager getChildManager() {
        return fragment.getChildFragmentManager();
    }

    public void release() {
        fragment = null;
        view = null;
    }

    public abstract static class ViewHolder {
        public final View view;

        public ViewHolder(View view) {
            this.view = view;
        }
    }
}
