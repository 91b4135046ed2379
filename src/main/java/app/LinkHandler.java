package app;

import android.view.View;

/**
 * Opens a link that was clicked in a view.
 */
public interface LinkHandler {
    void openLink(View view, String url);
}
