package app;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** The background of a person row's local badge: a circle in the badge's colour (app.PersonRowInflater). */
public final class BadgeBackgrounds {
    public static final BadgeBackgrounds INSTANCE = new BadgeBackgrounds();

    private BadgeBackgrounds() {
    }

    public Drawable create(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
