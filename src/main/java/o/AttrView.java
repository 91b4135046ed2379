package o;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public final class AttrView extends View {
    public final CharSequence text;
    public final Drawable drawable;
    public final int resourceId;

    public AttrView(Context context) {
        this(context, null);
    }

    public AttrView(Context context, AttributeSet attr) {
        super(context, attr);
        // The array must be read before it is recycled below; nothing may touch it afterwards.
        ThemeAttributes.StyledArray type = new ThemeAttributes.StyledArray(context,
                context.obtainStyledAttributes(attr, ResourceTables.Styleable.ATTR_VIEW));
        text = type.array.getText(2);
        drawable = type.getDrawable(0);
        // Yields 0 when the attribute is not set.
        resourceId = type.array.getResourceId(1, 0);
        type.array.recycle();
    }
}
