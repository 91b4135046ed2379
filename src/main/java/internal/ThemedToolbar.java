/*
 * A Toolbar that wraps its context in a ContextThemeWrapper using the theme from ff.b. It then
 * sets its background color, popup theme and title text color from the ef object returned by an l
 * built on that wrapped context.
 */
package internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.Toolbar;

import com.pspdfkit.internal.ef;
import com.pspdfkit.internal.ff;
import com.pspdfkit.internal.l;

public class ThemedToolbar extends Toolbar {
    private ef colors;

    @SuppressWarnings("unused")
    public ThemedToolbar(final Context context) {
        super(new ContextThemeWrapper(context, ff.b(context)));
        applyColors();
    }

    /**
     * Runs after super(...) in every constructor, so getContext() already returns the themed
     * wrapper.
     */
    private void applyColors() {
        // Colors.
        l factory = new l(getContext());
        colors = factory.c();

        setBackgroundColor(colors.a());
        setPopupTheme(colors.b());
        setTitleTextColor(colors.c());
    }

    @SuppressWarnings("unused")
    public ThemedToolbar(final Context context, final AttributeSet attrs) {
        super(new ContextThemeWrapper(context, ff.b(context)), attrs);
        applyColors();
    }

    @SuppressWarnings("unused")
    public ThemedToolbar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(new ContextThemeWrapper(context, ff.b(context)), attrs, defStyleAttr);
        applyColors();
    }
}
