// Stand-in for PSPDFKit's obfuscated internal ce (PSPDFKit is not served by any registry): soft keyboard helpers.
package com.pspdfkit.internal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public final class ce {
    private ce() {
    }

    /** A listener told when the keyboard shows or hides. */
    public interface e {
        void a(boolean keyboardVisible);
    }

    /** A registered keyboard listener: d() removes it, b() tells whether the keyboard is shown. */
    public static final class d {
        private final View view;
        private final ViewTreeObserver.OnGlobalLayoutListener listener;
        boolean visible;

        d(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
            this.view = view;
            this.listener = listener;
        }

        public boolean b() {
            return visible;
        }

        public void d() {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Sets the window's soft input mode and returns the one it had. */
    public static int a(Context context, int softInputMode) {
        Activity activity = activity(context);
        if (activity == null) {
            return 0;
        }
        int previous = activity.getWindow().getAttributes().softInputMode;
        activity.getWindow().setSoftInputMode(softInputMode);
        return previous;
    }

    /** Watches the view's window for the keyboard showing or hiding. */
    public static d a(View view, e callback) {
        final d[] handle = new d[1];
        ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
            View root = view.getRootView();
            boolean visible = root.getHeight() - view.getHeight() > root.getHeight() / 4 && view.hasWindowFocus();
            if (visible != handle[0].visible) {
                handle[0].visible = visible;
                callback.a(visible);
            }
        };
        handle[0] = new d(view, listener);
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        return handle[0];
    }

    /** Shows the keyboard for the view. */
    public static void c(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /** Hides the keyboard shown for the view's window. */
    public static void e(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard and clears the focus inside the view. */
    public static void f(View view) {
        e(view);
        View focused = view.findFocus();
        if (focused != null) {
            focused.clearFocus();
        }
    }
}
