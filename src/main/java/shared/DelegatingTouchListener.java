/*
 * Passes each touch event to TouchEventHandler; its boolean result tells Android whether the touch
 * was consumed.
 */
package shared;

import android.view.MotionEvent;
import android.view.View;

public final class DelegatingTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return TouchEventHandler.access$5100(motionEvent);
    }
}
