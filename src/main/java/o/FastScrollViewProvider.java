package o;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Makes the views of a fast scroller: its handle and its label, and their fade controllers (o.FastScrollHandle is
 * the app's). The scroller hands itself over before the views are made.
 */
public abstract class FastScrollViewProvider {
    protected Scroller scroller;

    public void setScroller(Scroller scroller) {
        this.scroller = scroller;
    }

    public abstract View createHandleView();

    public abstract View createLabelView(ViewGroup parent);

    public abstract TextView getLabelTextView();

    public abstract int getLabelOffset();

    protected abstract FadeController createLabelFadeController();

    protected abstract FadeController createHandleFadeController();

    /** The fast scroller: its orientation is 1 for vertical lists, 0 for horizontal ones. */
    public static class Scroller extends FrameLayout {
        public int orientation;

        public Scroller(Context context, int orientation) {
            super(context);
            this.orientation = orientation;
        }
    }
}
