package app;

import android.view.View;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/** A Material snackbar as app.CoreFragmentView shows it: write(callback) adds a callback, write() shows it. */
public final class AppSnackbar {
    private final Snackbar snackbar;

    private AppSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static AppSnackbar make(View view, String message, int duration) {
        return new AppSnackbar(Snackbar.make(view, message, duration));
    }

    public void write(BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        snackbar.addCallback(callback);
    }

    public void write() {
        snackbar.show();
    }
}
