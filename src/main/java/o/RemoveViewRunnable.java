/*
 * Runnable that, when run, passes the given DecorationLayout to removeView on the inspector's
 * write field.
 */
package o;

import com.pspdfkit.ui.inspector.PropertyInspector;

public final class RemoveViewRunnable implements Runnable {
    private PropertyInspector inspector;
    private DecorationLayout view;

    public RemoveViewRunnable(PropertyInspector propertyInspector, DecorationLayout decorationLayout) {
        this.inspector = propertyInspector;
        this.view = decorationLayout;
    }

    @Override
    public final void run() {
        this.inspector.write.removeView(this.view);
    }
}
