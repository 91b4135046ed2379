/*
 * Runnable that enables the stored menu item when run, so enabling can be posted or run later.
 */
package o;

import android.view.MenuItem;

public final class MenuItemEnabler implements Runnable {
    private MenuItem menuItem;

    public MenuItemEnabler(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    public final void run() {
        this.menuItem.setEnabled(true);
    }
}
