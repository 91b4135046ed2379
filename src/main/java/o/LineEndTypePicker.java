/*
 * Builds an inspector picker whose rows each preview one LineEndType on a sample line, and reports
 * the picked type to an optional listener. The constructor turns the list into preview rows before
 * the base class receives them, drawing every line in one colour at 2 dp width; forLineStart
 * decides which end of the preview carries the type.
 */
package o;

import android.content.Context;
import android.util.TypedValue;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ne;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.views.inspector.views.a;

import java.util.ArrayList;
import java.util.List;

public class LineEndTypePicker extends a {
    private Listener listener;

    public interface Listener {
        void onLineEndTypePicked(LineEndTypePicker picker, LineEndType lineEndType);
    }

    public LineEndTypePicker(Context context, String title, List<LineEndType> list, LineEndType lineEndType, boolean forLineStart, Listener listener) {
        super(context, title, buildItems(context, list, forLineStart), lineEndType);
        this.listener = listener;
    }

    private static List<a.b<LineEndType>> buildItems(Context context, List<LineEndType> list, boolean forLineStart) {
        List<a.b<LineEndType>> items = new ArrayList<>();
        pk provider = pk.a(context);
        // Unit 1 is COMPLEX_UNIT_DIP, so 2 dp becomes pixels, e.g. 4 px at density 2.0; the int
        // cast truncates.
        int widthPx = (int) TypedValue.applyDimension(1, 2.0f, context.getResources().getDisplayMetrics());
        int color = provider.a();
        for (LineEndType lineEndType : list) {
            // The preview puts the type on one end of the line and NONE on the other.
            items.add(new a.b<>(new ne(context, color, (float) widthPx, PreviewDefaults.LINE_STYLE, forLineStart ? lineEndType : LineEndType.NONE, forLineStart ? LineEndType.NONE : lineEndType), lineEndType));
        }
        return items;
    }

    @Override
    public void onItemPicked(Object item) {
        // The cast holds for rows built by buildItems, whose values are LineEndType; with a null
        // listener the pick is dropped.
        LineEndType lineEndType = (LineEndType) item;
        Listener current = this.listener;
        if (current != null) {
            current.onLineEndTypePicked(this, lineEndType);
        }
    }
}
