/*
 * A plain View that styles itself from the event theme when built: each constructor runs the
 * matching View constructor, then applies the entry under the given theme key through Themer,
 * using the current theme's default.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;

/** A view that takes its background from the event theme's entry under its theme key (common.ThemedView). */
public class BaseThemedView extends View {
    public BaseThemedView(Context context, String themeKey) {
        super(context);
        applyTheme(themeKey);
    }

    public BaseThemedView(Context context, AttributeSet attrs, String themeKey) {
        super(context, attrs);
        applyTheme(themeKey);
    }

    public BaseThemedView(Context context, AttributeSet attrs, int defStyleAttr, String themeKey) {
        super(context, attrs, defStyleAttr);
        applyTheme(themeKey);
    }

    private void applyTheme(String themeKey) {
        // The theme is read once here; a later theme change does not restyle this view.
        Themer.INSTANCE.applyTheme(themeKey, this, ThemeHelper.getInstance().currentTheme().getDefault(), null);
    }
}
