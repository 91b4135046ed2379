/*
 * Small adapters that let Compose UI code plug into standard Java and Android callback interfaces.
 * Each class stores only the object it was built with and forwards its one callback to a static
 * method elsewhere. The comparator orders LayoutNode pairs, the listeners bridge ViewTreeObserver
 * events to an AndroidComposeView, and the Runnables defer work. Values pairs an attribute array
 * with fixed indices into it.
 */
package o;

import android.view.ViewTreeObserver;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidComposeView;

import java.util.Comparator;

import kotlin.jvm.functions.Function0;

public final class LayoutNodeComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        // Raw Comparator: a non-LayoutNode argument makes the cast throw ClassCastException.
        return LayoutNode.AudioAttributesCompatParcelizer((LayoutNode)o1, (LayoutNode)o2);
    }

    public static final class FunctionRunnable
    implements Runnable {
        public final Function0 function;

        public FunctionRunnable(Function0 function0) {
            this.function = function0;
        }

        @Override
        public final void run() {
            // The stored function is handed over rather than called here, so whether and when it
            // runs is up to read.
            androidx.compose.ui.platform.AndroidComposeView$snapshotObserver$1.read(this.function);
        }
    }

    public static final class GlobalLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener {
        public final AndroidComposeView view;

        public GlobalLayoutListener(AndroidComposeView androidComposeView) {
            this.view = androidComposeView;
        }

        @Override
        public final void onGlobalLayout() {
            AndroidComposeView.RemoteActionCompatParcelizer(this.view);
        }
    }

    public static final class ScrollChangedListener
    implements ViewTreeObserver.OnScrollChangedListener {
        public final AndroidComposeView view;

        public ScrollChangedListener(AndroidComposeView androidComposeView) {
            this.view = androidComposeView;
        }

        @Override
        public final void onScrollChanged() {
            // Uses the one-argument write overload; the touch-mode listener below calls the
            // overload that also takes the mode flag.
            AndroidComposeView.write(this.view);
        }
    }

    public static final class TouchModeListener
    implements ViewTreeObserver.OnTouchModeChangeListener {
        public final AndroidComposeView view;

        public TouchModeListener(AndroidComposeView androidComposeView) {
            this.view = androidComposeView;
        }

        @Override
        public final void onTouchModeChanged(boolean isInTouchMode) {
            // The mode flag from the observer is passed through unchanged alongside the view.
            AndroidComposeView.write(this.view, isInTouchMode);
        }
    }

    public static final class ViewRunnable
    implements Runnable {
        public final AndroidComposeView view;

        public ViewRunnable(AndroidComposeView androidComposeView) {
            this.view = androidComposeView;
        }

        @Override
        public final void run() {
            AndroidComposeView.IconCompatParcelizer(this.view);
        }
    }

    // Attribute ids and their indices within ATTRIBUTES.
    public static final class Values {
        public static final int[] ATTRIBUTES = new int[]{2130969012, 2130969013, 2130969014};
        /**
         * Each VALUE_* is an index into ATTRIBUTES, whose three entries make 0 to 2 the only valid
         * indices.
         */
        public static final int VALUE_ZERO = 0;
        public static final int VALUE_ONE = 1;
        public static final int VALUE_TWO = 2;
    }
}
