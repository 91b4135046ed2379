/*
 * Captures a toolbar state together with its old and new positions so the position-change call can
 * be made later. run passes all three to onContextualToolbarPositionChanged on the layout's read
 * object.
 */
package internal;

import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

public final class ToolbarPositionChangedRunnable implements Runnable {

    private ToolbarCoordinatorLayout layout;
    private ContextualToolbarState state;
    private ToolbarCoordinatorLayout.LayoutParams.Position oldPosition;
    private ToolbarCoordinatorLayout.LayoutParams.Position newPosition;

    @Override
    public final void run() {
        // layout.read is looked up when run executes, not when the runnable is built.
        layout.read.onContextualToolbarPositionChanged(state, oldPosition, newPosition);
    }

    public ToolbarPositionChangedRunnable(ToolbarCoordinatorLayout layout,
                     ContextualToolbarState state,
                     ToolbarCoordinatorLayout.LayoutParams.Position oldPosition,
                     ToolbarCoordinatorLayout.LayoutParams.Position newPosition) {
        this.layout = layout;
        this.state = state;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }
}
