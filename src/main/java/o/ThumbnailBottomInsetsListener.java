/*
 * Keeps the thumbnail bar above the system gesture area by recomputing its bottom margin whenever
 * window insets are applied.
 */
package o;

import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class ThumbnailBottomInsetsListener implements View.OnApplyWindowInsetsListener {
    private PdfStaticThumbnailBar bar;
    private InsetsTarget target;
    private int minMargin;
    private FrameLayout.LayoutParams layoutParams;

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        int m = (int)target.getResources().getDimension(2131165747);
        // For example, a dimension of 16, a gesture inset of 48 and a minMargin of 80 give max(64,
        // 80) = 80.
        layoutParams.bottomMargin = Math.max(m + windowInsets.getMandatorySystemGestureInsets().bottom, minMargin);
        bar.setLayoutParams(layoutParams);
        // The insets are returned unchanged, so other views still receive them.
        return windowInsets;
    }

    public ThumbnailBottomInsetsListener(InsetsTarget target, FrameLayout.LayoutParams layoutParams, int minMargin, PdfStaticThumbnailBar bar) {
        this.target = target;
        this.layoutParams = layoutParams;
        this.minMargin = minMargin;
        this.bar = bar;
    }
}
