/*
 * Keeps a list of HighlightItem entries, at most one of them selected, and supplies for a page a
 * HighlightDrawable for each item on that page, caching drawables by item. Every public method
 * locks on this, so the list, selection and cache change together. Changes call the inherited
 * notifyDrawablesChanged or notifyDrawablesChangedForPage so that getDrawablesForPage is asked
 * again, and that method rebuilds any drawable whose stored selected flag no longer matches the
 * current selection.
 */
package o;

import android.content.Context;
import android.graphics.Paint;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.mm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BorderDrawableManager extends PageDrawableProvider {
    private final List<HighlightItem> mappers = new ArrayList();
    private HighlightItem selectedMapper = null;
    private final HashMap<HighlightItem, HighlightDrawable> drawablesByMapper = new HashMap<>();
    private final mm styleConfig;
    /**
     * Pixel inset read once from a dimension resource and copied into every drawable built.
     */
    private final int inset;

    public BorderDrawableManager(Context context) {
        ik.a(context, "context");
        drawablesByMapper.clear();
        styleConfig = new mm(context);
        inset = context.getResources().getDimensionPixelSize(2131165831);
    }

    /**
     * Passing null clears the selection; a non-null item must already be in the list or
     * IllegalArgumentException is thrown.
     */
    public final void setSelectedItem(HighlightItem mapperRedactionAnnotation) {
        synchronized (this) {
            if (mapperRedactionAnnotation != null && !mappers.contains(mapperRedactionAnnotation)) {
                throw new IllegalArgumentException("");
            }
            if (this.selectedMapper != mapperRedactionAnnotation) {
                HighlightItem mapperRedactionAnnotation2 = this.selectedMapper;
                this.selectedMapper = mapperRedactionAnnotation;
                // Only pages holding the old or new selection are refreshed: if one side is null
                // only the other's page, if both share a page it is notified once, and old on page
                // 2 with new on page 5 notifies 2 then 5.
                if (mapperRedactionAnnotation2 == null || mapperRedactionAnnotation == null) {
                    if (mapperRedactionAnnotation2 != null) {
                        notifyDrawablesChangedForPage(mapperRedactionAnnotation2.pageIndex);
                    } else if (mapperRedactionAnnotation != null) {
                        notifyDrawablesChangedForPage(mapperRedactionAnnotation.pageIndex);
                    }
                } else if (mapperRedactionAnnotation2.pageIndex == mapperRedactionAnnotation.pageIndex) {
                    notifyDrawablesChangedForPage(mapperRedactionAnnotation.pageIndex);
                } else {
                    notifyDrawablesChangedForPage(mapperRedactionAnnotation2.pageIndex);
                    notifyDrawablesChangedForPage(mapperRedactionAnnotation.pageIndex);
                }
            }
        }
    }

    public final void clear() {
        synchronized (this) {
            // An empty manager sends no notification; otherwise the selection and cached drawables
            // are dropped along with the items.
            if (!this.mappers.isEmpty()) {
                this.mappers.clear();
                this.selectedMapper = null;
                drawablesByMapper.clear();
                notifyDrawablesChanged();
            }
        }
    }

    public final void addAll(List<HighlightItem> list) {
        synchronized (this) {
            // Items are appended with no duplicate check and their drawables are built lazily on
            // the next page request; a null list throws NullPointerException.
            if (!list.isEmpty()) {
                this.mappers.addAll(list);
                notifyDrawablesChanged();
            }
        }
    }

    @Override
    public final List<PageDrawable> getDrawablesForPage(DocumentHandle document, int pageIndex) {
        ArrayList<PageDrawable> arrayList;
        synchronized (this) {
            // The size is only an upper bound, since just the items on pageIndex are kept, in list
            // order.
            arrayList = new ArrayList<>(this.mappers.size());
            for (HighlightItem mapper : this.mappers) {
                if (mapper.pageIndex == pageIndex) {
                    HighlightDrawable drawable = drawablesByMapper.get(mapper);
                    // A cached drawable is reused only while its selection state is still current.
                    boolean z = drawable != null && drawable.selected == (mapper == this.selectedMapper);
                    if (!z) {
                        boolean z2 = mapper == this.selectedMapper;
                        HighlightDrawable drawable2 = new HighlightDrawable(mapper, z2);
                        mm styleConfiguration = this.styleConfig;
                        int i = this.inset;
                        // The fill and stroke paints are static on HighlightDrawable, so these
                        // colors and this width apply to every drawable sharing them.
                        Paint fillPaint = HighlightDrawable.fillPaint;
                        fillPaint.setColor(styleConfiguration.a);
                        Paint strokePaint = HighlightDrawable.strokePaint;
                        strokePaint.setColor(styleConfiguration.b);
                        strokePaint.setStrokeWidth(styleConfiguration.c);
                        drawable2.configValueD = styleConfiguration.d;
                        drawable2.configValueE = styleConfiguration.e;
                        drawable2.configValueF = styleConfiguration.f;
                        drawable2.configValueG = styleConfiguration.g;
                        drawable2.configValueH = styleConfiguration.h;
                        drawable2.configValueI = styleConfiguration.i;
                        drawable2.inset = i;
                        drawable2.invalidateSelf();
                        arrayList.add(drawable2);
                        // Replaces the stale entry so later requests reuse this drawable until the
                        // selection changes again.
                        drawablesByMapper.put(mapper, drawable2);
                    } else {
                        arrayList.add(drawablesByMapper.get(mapper));
                    }
                }
            }
        }
        return arrayList;
    }
}
