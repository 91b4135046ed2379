/*
 * Computes how long each view waits before its part of a scene transition starts, so that views
 * sweep across the scene from one side. getStartDelay takes the view's distance from the chosen
 * side, adds its offset from the epicenter along the other axis, and scales that by the scene size
 * and the transition duration. The delay is negative for views that are disappearing.
 */
package o;

import android.graphics.Rect;
import android.view.ViewGroup;

public final class CenterPropagation extends BasePropagation {
    /**
     * Divisor applied to the duration, so a larger value shrinks every delay.
     */
    private float distanceScale = 3.0f;
    /**
     * Side the sweep is measured from, as an Android Gravity value; 80 is BOTTOM.
     */
    int gravity = 80;

    @Override
    public final long getStartDelay(ViewGroup viewGroup, SceneTransition transition, TransitionSnapshot startValues, TransitionSnapshot endValues) {
        int viewCenterY;
        int viewCenterX;
        int visibility;
        int directionMultiplier;
        int epicenterX;
        int epicenterY;
        float distance;
        // With neither set of values there is no view center to measure, so there is no delay.
        if (startValues == null && endValues == null) {
            return 0L;
        }
        Rect epicenter = transition.epicenterCallback == null ? null : transition.epicenterCallback.getEpicenter();
        if (endValues != null) {
            if (startValues != null) {
                Integer num = (Integer) startValues.values.get("android:visibilityPropagation:visibility");
                visibility = num == null ? 8 : num.intValue();
            } else {
                visibility = 8;
            }
            // A start visibility other than 0 (VISIBLE), including a missing one, means the view
            // is appearing: its end values supply the center and the delay stays positive.
            if (visibility != 0) {
                startValues = endValues;
                directionMultiplier = 1;
            } else {
                directionMultiplier = -1;
            }
        } else {
            directionMultiplier = -1;
        }
        int[] center = startValues != null ? (int[]) startValues.values.get("android:visibilityPropagation:center") : null;
        // Without a stored center, both coordinates become -1 and the distance is measured from
        // that point.
        if (center == null) {
            viewCenterY = -1;
            viewCenterX = -1;
        } else {
            viewCenterX = center[0];
            viewCenterY = center[1];
        }
        int[] location = new int[2];
        viewGroup.getLocationOnScreen(location);
        // The scene bounds include the container's current translation, so they match where the
        // container is drawn on screen.
        int left = location[0] + Math.round(viewGroup.getTranslationX());
        int top = location[1] + Math.round(viewGroup.getTranslationY());
        int right = viewGroup.getWidth() + left;
        int bottom = viewGroup.getHeight() + top;
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            epicenterX = (left + right) / 2;
            epicenterY = (top + bottom) / 2;
        }
        // Resolve start/end gravity against the layout direction.
        int side = this.gravity;
        // When getLayoutDirection returns 1, START becomes 5 (RIGHT) and END becomes 3 (LEFT);
        // otherwise START is LEFT and END is RIGHT.
        if (side == 8388611) {
            side = ComposeViewBinder.getLayoutDirection(viewGroup) == 1 ? 5 : 3;
        } else if (side == 8388613) {
            side = ComposeViewBinder.getLayoutDirection(viewGroup) == 1 ? 3 : 5;
        }
        // For side 3 the main term runs from the view center to the scene's right edge, for 5 to
        // the left edge, for 48 to the bottom and for 80 to the top; any other side gives distance
        // 0.
        if (side == 3) {
            distance = right - viewCenterX + Math.abs(epicenterY - viewCenterY);
        } else if (side == 5) {
            distance = (viewCenterX - left) + Math.abs(epicenterY - viewCenterY);
        } else if (side == 48) {
            distance = (bottom - viewCenterY) + Math.abs(epicenterX - viewCenterX);
        } else {
            distance = side != 80 ? 0.0f : (viewCenterY - top) + Math.abs(epicenterX - viewCenterX);
        }
        int gravity = this.gravity;
        // This reads the unresolved field, so START and END also divide by the width; every other
        // value divides by the height.
        float distanceFraction = distance / ((gravity == 3 || gravity == 5 || gravity == 8388611 || gravity == 8388613) ? viewGroup.getWidth() : viewGroup.getHeight());
        long duration = transition.duration;
        // A negative duration falls back to 300 ms. Example with side 80: top 0, height 1000,
        // center y 400 and 100 px from the epicenter give a distance of 500 and a fraction of 0.5,
        // so 300 × 1 / 3 × 0.5 = 50 ms, or -50 for a disappearing view.
        return Math.round((duration < 0L ? 300L : duration) * directionMultiplier / distanceScale * distanceFraction);
    }
}
