/*
 * Implements an action mode on top of a ContextBarView host. Title, subtitle, the optional-title
 * hint and the custom view are passed to the host and read back from it. The constructor creates
 * an ActionMenu from the host's context and registers this presenter as the menu's callback. Item
 * clicks then reach the callback's onActionItemClicked, and menu changes re-run
 * onPrepareActionMode before the host refreshes. The custom view is held only weakly, and finish
 * reports onDestroyActionMode at most once.
 */
package o;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ActionModePresenter extends ActionModeBase implements ActionMenu.MenuCallback {
    /**
     * Weak, so the presenter does not keep the view alive; getCustomView yields null after
     * collection or when no view was set.
     */
    private WeakReference<View> customViewRef;
    /**
     * Never reset, so any finish call after the first returns early without notifying the callback
     * again.
     */
    private boolean finished;
    private Context context;
    private ContextBarView host;
    private ActionModeBase.Callback callback;
    private ActionMenu menuBuilder;

    public ActionModePresenter(Context context, ContextBarView host, ActionModeBase.Callback callback) {
        this.context = context;
        this.host = host;
        this.callback = callback;
        // The menu is built with the host's context, not the context passed in, and
        // getMenuInflater uses the host's context too.
        ActionMenu menu = new ActionMenu(host.getContext());
        menu.displayMode = 1;
        this.menuBuilder = menu;
        // Without this registration, item selections and menu changes would not reach
        // onMenuItemSelected and onMenuChanged.
        menu.setCallback(this);
    }

    @Override // o.ActionModeBase
    public final void setTitle(CharSequence charSequence) {
        this.host.setTitle(charSequence);
    }

    @Override // o.ActionModeBase
    public final void setSubtitle(CharSequence charSequence) {
        this.host.setSubtitle(charSequence);
    }

    @Override // o.ActionModeBase
    public final void setTitle(int i) {
        // String resources are resolved through the presenter's own context, then handled as the
        // CharSequence overload.
        setTitle((CharSequence) this.context.getString(i));
    }

    @Override // o.ActionModeBase
    public final void setSubtitle(int i) {
        setSubtitle((CharSequence) this.context.getString(i));
    }

    @Override // o.ActionModeBase
    public final void setTitleOptionalHint(boolean z) {
        // The hint goes to both the base class and the host.
        super.setTitleOptionalHint(z);
        this.host.setTitleOptional(z);
    }

    @Override // o.ActionModeBase
    public final boolean isTitleOptional() {
        // Reads the host's field, so the result reflects the host's state, not just what was
        // passed here.
        return this.host.titleOptional;
    }

    @Override // o.ActionModeBase
    public final void setCustomView(View view) {
        this.host.setCustomView(view);
        // Passing null clears the reference as well as the host's view.
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override // o.ActionModeBase
    public final void invalidate() {
        // Asks the callback to prepare the same menu instance again; onMenuChanged also triggers
        // this.
        this.callback.onPrepareActionMode(this, this.menuBuilder);
    }

    @Override // o.ActionModeBase
    public final void finish() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.callback.onDestroyActionMode(this);
    }

    @Override // o.ActionModeBase
    public final Menu getMenu() {
        return this.menuBuilder;
    }

    @Override // o.ActionModeBase
    public final CharSequence getTitle() {
        return this.host.title;
    }

    @Override // o.ActionModeBase
    public final CharSequence getSubtitle() {
        return this.host.subtitle;
    }

    @Override // o.ActionModeBase
    public final View getCustomView() {
        WeakReference<View> weakReference = this.customViewRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override // o.ActionModeBase
    public final MenuInflater getMenuInflater() {
        return new CompatMenuInflater(this.host.getContext());
    }

    @Override // o.ActionMenu.MenuCallback
    public final boolean onMenuItemSelected(ActionMenu menu, MenuItem menuItem) {
        return this.callback.onActionItemClicked(this, menuItem);
    }

    @Override // o.ActionMenu.MenuCallback
    public final void onMenuChanged(ActionMenu menu) {
        // The callback prepares the menu first, so the host refreshes with the menu as the
        // callback left it.
        invalidate();
        this.host.refreshMenu();
    }
}
