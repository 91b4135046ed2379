package shared;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.fragments.NavFragment;

import com.prirero.android.models.NoDataPlaceholder;
import com.prirero.android.models.navdoc.NavDoc;

import o.NavEventDispatcher;

/**
 * The view side of a nav screen: the fragment that shows it, its nav doc and the root view it fills.
 * The screens' views (EnumNavView, ListNavView, BlocksListNavView, NewMessageView, the conversation
 * holders ...) extend it; the other names they use for it (o.NavDocView, o.NavFragmentView(s),
 * core.NavView, app.NavDocViewController, common.NavDocHolder) stand for this class.
 *
 * A view binds its views in a ViewHolder (viewHolder(), getViewHolder() or getHolder(), whichever
 * it overrides), draws the doc in refresh(), themes itself in applyTheme() and lets go of what it
 * holds in release().
 */
public abstract class NavView<ND extends NavDoc, F extends Fragment> {

    protected final String TAG = getClass().getSimpleName();

    protected final F fragment;
    public ND navDoc;
    protected final View rootView;

    public NavView(F fragment, ND navDoc, View rootView) {
        this.fragment = fragment;
        this.navDoc = navDoc;
        this.rootView = rootView;
    }

    public F fragment() {
        return fragment;
    }

    public F getFragment() {
        return fragment;
    }

    public View rootView() {
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public F requireFragment() {
        return fragment;
    }

    /** The view the fragment shows. */
    public View getView() {
        return rootView;
    }

    public View getContentView() {
        return rootView;
    }

    public ND getNavDoc() {
        return navDoc;
    }

    public void setNavDoc(ND navDoc) {
        this.navDoc = navDoc;
    }

    @Nullable
    public ViewHolder viewHolder() {
        return getViewHolder();
    }

    @Nullable
    public ViewHolder getViewHolder() {
        return getHolder();
    }

    @Nullable
    public ViewHolder getHolder() {
        return null;
    }

    /** The fragment manager of the screen's own fragments (pages of a pager it shows). */
    public FragmentManager getFragmentManager() {
        return fragment.getChildFragmentManager();
    }

    /** What runs the screen's nav events: its fragment. */
    public NavFragment<?, ?> getActionHandler() {
        return (NavFragment<?, ?>) fragment;
    }

    /** Readies the views before they are themed (applyTheme); a view with nothing to ready keeps this. */
    public void prepareView() {
    }

    /** Builds the screen's blocks again (a blocks nav after its theme changed). */
    public void reloadBlocks() {
    }

    /** Draws the nav doc again. */
    public void refresh() {
    }

    public void applyTheme() {
    }

    /** Shows a view of the screen that was given its content (an image, a text, a button). */
    protected void styleView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Called once the view is attached to its fragment's layout. */
    public void onAttach() {
    }

    /** Called to fill the views from the nav doc. */
    public void onBind() {
    }

    /** Lets go of listeners and jobs when the fragment's view goes away. */
    public void release() {
    }

    /** Shows a short message over the screen (duration: Toast.LENGTH_SHORT or LENGTH_LONG). */
    public void showMessage(String message, int duration) {
        if (rootView != null) {
            Toast.makeText(rootView.getContext(), message, duration).show();
        }
    }

    /** The no-data placeholder's button: runs the placeholder's nav events. */
    public void onPlaceholderClick(NoDataPlaceholder placeholder) {
        NavEventDispatcher.dispatch(placeholder.getNavEventSpecs(), null, null, rootView != null ? rootView.getContext() : null);
    }

    /** The views of a nav screen, found once in its root view. */
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
