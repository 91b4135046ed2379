/*
 * Deprecated view with no behaviour of its own; the one-argument constructor delegates with no
 * attributes.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public final class LegacyView extends BaseView {
    public LegacyView(Context context) {
        this(context, null);
    }

    public LegacyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
