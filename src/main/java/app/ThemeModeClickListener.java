/*
 * A click listener bound to one theme mode. Each click passes the mode fixed at construction to
 * the handler, whatever view was clicked.
 */
package app;

import android.view.View;

import com.pspdfkit.configuration.theming.ThemeMode;

public final class ThemeModeClickListener implements View.OnClickListener
{
    private ThemeMode mode;
    private ThemeModeHandler decoration;
    
    public ThemeModeClickListener(final ThemeModeHandler decoration, final ThemeMode mode) {
        this.decoration = decoration;
        this.mode = mode;
    }
    
    @Override
    public final void onClick(final View view) {
        this.decoration.onThemeModeSelected(this.mode);
    }
}
