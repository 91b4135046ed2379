package app;

import android.view.View;

/**
 * A listener for attach and detach events of a view.
 *
 * @param <VT> the view type
 */
public interface ViewAttachListener<VT extends View> {

    /**
     * Called when the {@link View} is attached.
     *
     * @param view the attached view.
     */
    void onViewAttached(VT view);

    /**
     * Called when the {@link View} is detached.
     *
     * @param view the detached view.
     */
    void onViewDetached(VT view);
}
