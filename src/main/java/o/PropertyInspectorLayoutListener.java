/*
 * A global layout listener that, after each layout pass, compares the drawing rect of the
 * inspector's IconCompatParcelizer with the anchor view's vertical span. It calls
 * RemoteActionCompatParcelizer with the anchor's y when the anchor is not fully inside.
 */
package o;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.pspdfkit.ui.inspector.PropertyInspector;

public final class PropertyInspectorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    private PropertyInspector inspector;
    private View anchorView;
    
    @Override
    public final void onGlobalLayout() {
        final PropertyInspector inspector = this.inspector;
        final View anchorView = this.anchorView;
        final Rect rect = new Rect();
        inspector.IconCompatParcelizer.getDrawingRect(rect);
        // Scroll to the anchor view when it is not fully inside the visible area.
        if (rect.top > anchorView.getY() || rect.bottom < anchorView.getY() + anchorView.getHeight()) {
            inspector.IconCompatParcelizer.RemoteActionCompatParcelizer((int)anchorView.getY());
        }
    }
    
    public PropertyInspectorLayoutListener(final PropertyInspector inspector, final View anchorView) {
        this.inspector = inspector;
        this.anchorView = anchorView;
    }
}
