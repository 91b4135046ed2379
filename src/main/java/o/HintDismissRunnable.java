/*
 * Hides the hint view with INVISIBLE (4), which keeps its layout space.
 */
package o;

import com.pspdfkit.internal.qb;

public final class HintDismissRunnable implements Runnable
{
    private HintView hintView;

    @Override
    public final void run() {
        final HintView currentHintView = this.hintView;
        // Any pending dismiss object is first passed to qb.b with the view's context and then
        // cleared, so it is handled only once.
        if (currentHintView.pendingDismiss != null) {
            qb.b(currentHintView.getContext(), currentHintView.pendingDismiss);
            currentHintView.pendingDismiss = null;
        }
        currentHintView.setVisibility(4);
    }

    public HintDismissRunnable(final HintView hintView) {
        this.hintView = hintView;
    }
}
