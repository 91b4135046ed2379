/*
 * Inspector picker that shows each border appearance option as a drawn preview item and reports
 * the chosen one. The constructor builds the previews and works out the initial selection before
 * the base picker is set up. Picks come back through onItemPicked and go on to the optional
 * listener.
 */
package o;

import android.content.Context;
import android.util.TypedValue;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ne;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.views.inspector.views.a;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BorderStylePicker extends a<BorderAppearance> {
    private OnBorderStyleListener listener;

    public interface OnBorderStyleListener {
        void onBorderStylePicked(BorderStylePicker borderStylePicker, BorderAppearance option);
    }

    public BorderStylePicker(Context context, String label, List<BorderAppearance> list, BorderAppearance option, OnBorderStyleListener onBorderStyleListener) {
        super(context, label, createItems(context, list), findSelected(list, option));
        this.listener = onBorderStyleListener;
    }

    // One preview item per option, drawn 1dp wide without line ends.
    private static List<a.b<BorderAppearance>> createItems(Context context, List<BorderAppearance> list) {
        ArrayList arrayList = new ArrayList();
        pk styles = pk.a(context);
        // TypedValue unit 1 is density-independent pixels, so this converts 1dp to device pixels,
        // for example 3 on a screen with density 3.0.
        int applyDimension = (int) TypedValue.applyDimension(1, 1.0f, context.getResources().getDisplayMetrics());
        int color = styles.a();
        for (BorderAppearance option : list) {
            arrayList.add(new a.b(new ne(context, color, applyDimension, option, LineEndType.NONE, LineEndType.NONE), option));
        }
        return arrayList;
    }

    // Exact match first, then one with the same style and effect, else the first option.
    private static BorderAppearance findSelected(List<BorderAppearance> list, BorderAppearance option) {
        for (BorderAppearance candidate : list) {
            if (option.equals(candidate)) {
                return candidate;
            }
        }
        // This second pass compares only style and effect, so an option that differs from every
        // candidate in other fields still selects the closest match.
        Iterator<BorderAppearance> it = list.iterator();
        while (it.hasNext()) {
            BorderAppearance next = it.next();
            if (option.style == next.style && option.effect == next.effect) {
                return next;
            }
        }
        // An empty list fails here, and a null option already fails at equals, so callers must
        // pass a non-empty list and a non-null option.
        return list.get(0);
    }

    @Override // com.pspdfkit.internal.views.inspector.views.a
    public void onItemPicked(BorderAppearance option) {
        // With no listener set, picks are dropped without notice.
        OnBorderStyleListener onBorderStyleListener = this.listener;
        if (onBorderStyleListener != null) {
            onBorderStyleListener.onBorderStylePicked(this, option);
        }
    }
}
