package app;

import android.view.View;

class HiddenApiViewBoundsHelper extends ViewBoundsHelper {
    // Cleared once the hidden platform method turns out to be missing.
    private static boolean useSetLeftTopRightBottom = true;

    @Override
    public void setLeftTopRightBottom(View view, int i, int i2, int i3, int i4) {
        if (useSetLeftTopRightBottom) {
            try {
                // The flag is static, so after one NoSuchMethodError every instance skips the call
                // and leaves bounds unchanged.
                view.setLeftTopRightBottom(i, i2, i3, i4);
            } catch (NoSuchMethodError e) {
                useSetLeftTopRightBottom = false;
            }
        }
    }
}
