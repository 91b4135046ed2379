package shared;

import android.view.MotionEvent;

/**
 * The touch handling that DelegatingTouchListener hands each event to, as the app's one other such listener
 * (o.BlockScrollTouchListener, through ScanNavPresenter.isMoveEvent) does: a move is taken, so the view does
 * not scroll.
 */
final class TouchEventHandler {
    private TouchEventHandler() {
    }

    static boolean access$5100(MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
