/*
 * Runnable that detaches the delegate's textWatcher from the given text view. The field is read
 * when run executes, so the watcher held at that moment is the one removed.
 */
package o;

import android.widget.AutoCompleteTextView;

final class AutoCompleteRemoveWatcher implements Runnable {
    private DropdownMenuDelegate watcherHolder;
    private AutoCompleteTextView view;

    AutoCompleteRemoveWatcher(DropdownMenuDelegate delegate, AutoCompleteTextView autoCompleteTextView) {
        this.watcherHolder = delegate;
        this.view = autoCompleteTextView;
    }

    @Override
    public final void run() {
        this.view.removeTextChangedListener(this.watcherHolder.textWatcher);
    }
}
