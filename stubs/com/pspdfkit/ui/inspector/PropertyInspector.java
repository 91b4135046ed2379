// Stand-in for PSPDFKit's PropertyInspector (PSPDFKit is not served by any registry): the panel that lists an
// annotation's properties (colour, thickness ...) as inspector rows.
package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PropertyInspector extends FrameLayout {
    /** Told when the user cancels the inspector. */
    public interface RemoteActionCompatParcelizer {
        void IconCompatParcelizer();
    }

    /** A decoration drawn around the rows. */
    public static class AudioAttributesCompatParcelizer {
        public void getItemOffsets(Rect outRect, View view, PropertyInspector inspector) {
        }

        public void onDraw(Canvas canvas, PropertyInspector inspector) {
        }

        public void onDrawOver(Canvas canvas, PropertyInspector inspector) {
        }
    }

    /** The title bar. */
    public static class TitleView extends TextView {
        public TitleView(Context context) {
            super(context);
        }

        /** Moves the title to the y position. */
        public void RemoteActionCompatParcelizer(int y) {
            setTranslationY(y);
        }
    }

    /** Whether the inspector shows in full screen. */
    public boolean AudioAttributesCompatParcelizer;
    /** The title bar. */
    public final TitleView IconCompatParcelizer;
    /** The decorations. */
    public final List<AudioAttributesCompatParcelizer> RemoteActionCompatParcelizer = new ArrayList<>();
    /** The bottom inset (padding) last applied. */
    public int read;
    /** The layout holding the rows. */
    public final LinearLayout write;
    private RemoteActionCompatParcelizer cancelListener;

    public PropertyInspector(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        IconCompatParcelizer = new TitleView(context);
        column.addView(IconCompatParcelizer);
        write = new LinearLayout(context);
        write.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(write);
        column.addView(scroll);
        addView(column);
    }

    public void setCancelListener(RemoteActionCompatParcelizer listener) {
        this.cancelListener = listener;
    }

    public void setTitle(int titleRes) {
        IconCompatParcelizer.setText(titleRes);
    }

    public void setTitle(String title) {
        IconCompatParcelizer.setText(title);
    }

    /** Adds a decoration. */
    public void IconCompatParcelizer(AudioAttributesCompatParcelizer decoration) {
        if (decoration != null && !RemoteActionCompatParcelizer.contains(decoration)) {
            RemoteActionCompatParcelizer.add(decoration);
        }
    }

    /** Replaces the rows: each item is a View or has getView(). */
    public void setInspectorViews(List<?> items, boolean animate) {
        write.removeAllViews();
        for (Object item : items) {
            if (item instanceof View) {
                write.addView((View) item);
            }
        }
    }

    /** Clears the rows when the inspector goes. */
    public void AudioAttributesCompatParcelizer() {
        write.removeAllViews();
        RemoteActionCompatParcelizer.clear();
    }

    /** Cancels, telling the listener. */
    public void cancel() {
        if (cancelListener != null) {
            cancelListener.IconCompatParcelizer();
        }
    }
}
