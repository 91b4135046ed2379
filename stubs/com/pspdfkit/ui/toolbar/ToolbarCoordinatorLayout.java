// Stand-in for PSPDFKit's ToolbarCoordinatorLayout (PSPDFKit is not served by any registry): the layout that shows
// one contextual toolbar at a time over the document.
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.EnumSet;

public class ToolbarCoordinatorLayout extends FrameLayout {
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public enum Position {
            LEFT, TOP, RIGHT
        }

        public final Position position;
        public final EnumSet<Position> allowedPositions;

        public LayoutParams(Position position, EnumSet<Position> allowedPositions) {
            super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.position = position;
            this.allowedPositions = allowedPositions;
        }
    }

    /** Told when a toolbar moves. */
    public interface OnContextualToolbarPositionListener {
        void onContextualToolbarPositionChanged(Object toolbar, LayoutParams.Position oldPosition, LayoutParams.Position newPosition);
    }

    /** The toolbar shown, or null. */
    public View AudioAttributesCompatParcelizer;
    /** The position listener (may be null). */
    public OnContextualToolbarPositionListener read;

    public ToolbarCoordinatorLayout(Context context) {
        super(context);
    }

    public void setOnContextualToolbarPositionListener(OnContextualToolbarPositionListener listener) {
        this.read = listener;
    }

    /** Shows the toolbar, replacing the one shown. */
    public void read(View toolbar) {
        if (AudioAttributesCompatParcelizer != null) {
            removeView(AudioAttributesCompatParcelizer);
        }
        AudioAttributesCompatParcelizer = toolbar;
        if (toolbar != null) {
            addView(toolbar);
        }
    }

    /** Removes the toolbar shown. */
    public void AudioAttributesCompatParcelizer(boolean animate) {
        if (AudioAttributesCompatParcelizer != null) {
            removeView(AudioAttributesCompatParcelizer);
            AudioAttributesCompatParcelizer = null;
        }
    }
}
