package common;

import android.content.Context;
import android.util.AttributeSet;

import o.ScrollContainer;

/** The scroller of a blocks nav (BlocksFragmentView): a scroll container that can go back to its top. */
public class BlockScrollView extends ScrollContainer {
    public BlockScrollView(Context context) {
        super(context);
    }

    public BlockScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollToTop() {
        scrollTo(0, 0);
    }
}
