package app;

import android.view.View;

/**
 * Sets a view's bounds; HiddenApiViewBoundsHelper calls the platform's setLeftTopRightBottom.
 */
class ViewBoundsHelper {
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
