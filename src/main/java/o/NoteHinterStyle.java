/*
 * Reads the note hinter's look from the current theme once, at construction. Each value falls back
 * to a resource or fixed default when the theme does not set it. Size, color, alpha, radius and
 * enabled are fixed afterwards; the two icon ids stay writable.
 */
package o;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

public final class NoteHinterStyle {
    public final int alpha;
    public final int color;
    public final boolean enabled;
    public final int height;
    public int iconResId;
    public final int radius;
    public int secondaryIconResId;
    public final int width;

    public NoteHinterStyle(Context context) {
        Resources resources = context.getResources();
        // No attribute set is passed, so values come only from the theme attribute and the
        // fallback style given here.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(null, LibraryResources.Styleable.noteHinter, 2130969488, com.prirero.sisii16.R.style.PSPDFKit_AnnotationNoteHinter);
        int i2 = LibraryResources.Styleable.noteHinterEnabled;
        // The hinter stays off unless the theme turns it on.
        this.enabled = obtainStyledAttributes.getBoolean(7, false);
        int i3 = LibraryResources.Styleable.noteHinterWidth;
        this.width = obtainStyledAttributes.getDimensionPixelSize(6, resources.getDimensionPixelSize(2131165698));
        int i4 = LibraryResources.Styleable.noteHinterHeight;
        this.height = obtainStyledAttributes.getDimensionPixelSize(2, resources.getDimensionPixelSize(2131165696));
        int i5 = LibraryResources.Styleable.noteHinterColor;
        this.color = obtainStyledAttributes.getColor(1, ContextColors.getColor(context, 2131099917));
        int i8 = LibraryResources.Styleable.noteHinterAlpha;
        // With no themed value the alpha is 128, about half of the full 255.
        this.alpha = obtainStyledAttributes.getInteger(0, 128);
        int i9 = LibraryResources.Styleable.noteHinterRadius;
        this.radius = obtainStyledAttributes.getDimensionPixelSize(5, resources.getDimensionPixelSize(2131165697));
        int i10 = LibraryResources.Styleable.noteHinterIcon;
        // Both icon ids default to bundled drawables when the theme names none.
        this.iconResId = obtainStyledAttributes.getResourceId(3, com.prirero.sisii16.R.drawable.pspdf__ic_replies);
        int i11 = LibraryResources.Styleable.noteHinterSecondaryIcon;
        this.secondaryIconResId = obtainStyledAttributes.getResourceId(4, com.prirero.sisii16.R.drawable.pspdf__ic_instant_comment);
        // The typed array must be recycled, and only after all reads above, since it cannot be
        // used once released.
        obtainStyledAttributes.recycle();
    }
}
