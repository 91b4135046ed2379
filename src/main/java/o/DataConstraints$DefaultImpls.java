/*
 * Listens for window insets and pushes a FrameLayout child's bottom margin clear of the bottom
 * inset plus a dimension from the target's resources. It changes the shared layout params in place
 * and passes the insets on unchanged.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;

public final class DataConstraints$DefaultImpls implements InsetsListener {
    private InsetsTarget insetsTarget;
    private FrameLayout.LayoutParams layoutParams;

    // Keeps the bottom margin at least as large as the bottom inset plus a fixed dimension.
    public final WindowInsetsInfo onApplyWindowInsets(View view, WindowInsetsInfo windowInsetsCompat) {
        InsetsTarget target = this.insetsTarget;
        FrameLayout.LayoutParams layoutParams = this.layoutParams;
        int spacing = (int) target.getResources().getDimension(2131165747);
        // Math.max only ever raises the margin: an inset of 48 with spacing 16 turns a margin of
        // 20 into 64, but a margin of 100 stays at 100.
        layoutParams.bottomMargin = Math.max(windowInsetsCompat.getBottomInset() + spacing, layoutParams.bottomMargin);
        return windowInsetsCompat;
    }

    public DataConstraints$DefaultImpls(InsetsTarget insetsTarget, FrameLayout.LayoutParams layoutParams) {
        this.insetsTarget = insetsTarget;
        this.layoutParams = layoutParams;
    }


}
