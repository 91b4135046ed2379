/*
 * Contract for a component bound to a menu model: initialize attaches it, Callback reports changes
 * and actions, and saveState and restoreState carry its state in a Parcelable.
 */
package app;

import android.content.Context;
import android.os.Parcelable;

public interface MenuHandler {
    /**
     * The boolean passed to onChanged marks whether the change is complete.
     */
    interface Callback {
        void onChanged(MenuModel menuBuilder, boolean complete);

        boolean onAction(MenuModel menuBuilder);
    }

    boolean addListener(MenuListener listener);

    boolean dispatchItem(MenuEntry menuItem);

    int getItemCount();

    boolean hasItems();

    void initialize(Context context, MenuModel menuBuilder);

    boolean removeItem(MenuEntry menuItem);

    void restoreState(Parcelable parcelable);

    Parcelable saveState();

    void setEnabled(boolean enabled);

    void setListener(Callback callback);

    void setMenu(MenuModel menuBuilder, boolean visible);
}
