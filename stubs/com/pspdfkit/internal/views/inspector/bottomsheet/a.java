// Stand-in for PSPDFKit's obfuscated internal views.inspector.bottomsheet.a (PSPDFKit is not served by any registry): a bottom sheet
// that shows one content view and tells its callback when it shows or hides.
package com.pspdfkit.internal.views.inspector.bottomsheet;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class a<T extends View> extends FrameLayout {
    public interface a_2 {
        void onShow(a sheet);

        void onHide(a sheet);
    }

    private a_2 callback;
    private T content;

    public a(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setCallback(a_2 callback) {
        this.callback = callback;
    }

    public T getContentView() {
        return content;
    }

    /** Sets the view the sheet shows. */
    public void setContentView(T view) {
        removeAllViews();
        content = view;
        if (view != null) {
            addView(view);
        }
    }

    /** Space kept free under the content (system bars). */
    public void setBottomInset(int inset) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), inset);
    }

    /** Shows the sheet. */
    public void b(boolean animate) {
        setVisibility(VISIBLE);
        if (callback != null) {
            callback.onShow(this);
        }
    }

    /** Hides the sheet. */
    public void a(boolean animate) {
        if (getVisibility() == GONE) {
            return;
        }
        setVisibility(GONE);
        if (callback != null) {
            callback.onHide(this);
        }
        removeAllViews();
        content = null;
    }
}
