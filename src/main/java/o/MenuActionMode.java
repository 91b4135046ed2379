/*
 * Defines an abstract contextual action mode. Subclasses supply the title, subtitle, custom view,
 * menu and inflater, and can finish or refresh the mode, while a Callback receives its create,
 * prepare, item-click and destroy events.
 */
package o;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class MenuActionMode
{
    public abstract void finish();
    public abstract CharSequence getTitle();
    public abstract void setTitle(CharSequence charSequence);
    public abstract void setTitle(int resId);
    public abstract CharSequence getSubtitle();
    public abstract void setSubtitle(CharSequence subtitle);
    public abstract void setSubtitle(int resId);
    public abstract View getCustomView();
    public abstract void setCustomView(View view);
    public abstract Menu getMenu();
    public abstract void invalidate();
    public abstract MenuInflater getMenuInflater();
    public interface Callback
    {
        boolean onCreateActionMode(MenuActionMode mode, Menu menu);
        boolean onPrepareActionMode(MenuActionMode mode, Menu menu);
        boolean onActionItemClicked(MenuActionMode mode, MenuItem item);
        void onDestroyActionMode(MenuActionMode mode);
    }
    /**
     * Stored by setTitleOptionalHint but not read by isTitleOptional in this class, which returns
     * false whatever the hint holds.
     */
    boolean mTitleOptionalHint;
    Object mTag;
    public void setTitleOptionalHint(boolean titleOptional)
    {
        mTitleOptionalHint = titleOptional;
    }
    public boolean isTitleOptional()
    {
        return false;
    }
}
