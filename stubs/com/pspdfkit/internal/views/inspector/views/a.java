// Stand-in for PSPDFKit's obfuscated internal views.inspector.views.a (PSPDFKit is not served by any registry): an inspector row that
// lets the user pick one of several values, each shown by a preview drawable.
package com.pspdfkit.internal.views.inspector.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public abstract class a<T> extends LinearLayout {
    public static class b<T> {
        public final Drawable drawable;
        public final T value;

        public b(Drawable drawable, T value) {
            this.drawable = drawable;
            this.value = value;
        }
    }

    protected T selected;

    public a(Context context, String label, List<b<T>> items, T selected) {
        super(context);
        this.selected = selected;
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setText(label);
        addView(title);
        LinearLayout row = new LinearLayout(context);
        for (b<T> item : items) {
            ImageView view = new ImageView(context);
            view.setImageDrawable(item.drawable);
            view.setActivated(item.value.equals(selected));
            view.setOnClickListener(v -> {
                this.selected = item.value;
                for (int i = 0; i < row.getChildCount(); i++) {
                    row.getChildAt(i).setActivated(row.getChildAt(i) == v);
                }
                onItemPicked(item.value);
            });
            row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(row);
    }

    public abstract void onItemPicked(T item);
}
