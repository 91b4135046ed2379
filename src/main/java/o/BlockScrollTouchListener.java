package o;

import android.view.MotionEvent;
import android.view.View;

/** Keeps a view from scrolling: its move events are taken, taps go through (the scan screen's web view). */
public final class BlockScrollTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return ScanNavPresenter.isMoveEvent(event);
    }
}
