package common;

import com.prirero.android.helpers.ContrastModeColor;

/**
 * A colour (packed) as the screen shows it: the contrast palette's colour of the role while contrast mode is on, else
 * the given colour (o.ContrastColors resolves it).
 */
public interface ContrastColorResolver {
    long colorOrContrastModeColor(long color, ContrastModeColor contrastModeColor, boolean onlyDark);
}
