/*
 * Base for annotations whose shape is a list of points with optional markers at the start and end,
 * all kept in the property map. When the bounding box changes, the stored points are remapped by
 * the transformation between the old and new boxes, measured on boxes inset by half of tm.a(this).
 * The minimum size begins at a floor and grows to fit the box of each end marker. Setting line
 * ends writes the property and then syncs, while remapped points skip the core sync.
 */
package app;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.tm;
import com.pspdfkit.internal.wp;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.List;

public abstract class LineBasedAnnotation extends AnnotationBase {

    /**
     * This 128 by 128 size is returned when there are fewer than two points, and it is also the
     * floor for every computed minimum.
     */
    private static final Size DEFAULT_SIZE = new Size(128.0F, 128.0F);

    LineBasedAnnotation(final q1 documentSource, final boolean attachToDocument) {
        super(documentSource, attachToDocument);
    }

    LineBasedAnnotation(final int pageIndex) {
        super(pageIndex);
    }

    @Override
    public final void onBoundingBoxUpdated(final RectF rect, final RectF renderRect) {
        super.onBoundingBoxUpdated(rect, renderRect);
        final float lineHalfWidth = tm.a(this) / 2f;

        // Inset both rectangles about the center, so we get the area for which the lines are drawn.
        rect.inset(lineHalfWidth, -lineHalfWidth);
        // Both rects get the same inset so the transformation compares matching areas.
        renderRect.inset(lineHalfWidth, -lineHalfWidth);

        // See what transformation is used between those two rects.
        final Matrix transformation = wp.a(rect, renderRect);

        // Reset rectangles.
        rect.inset(-lineHalfWidth, lineHalfWidth);
        // Undoes the inset exactly, because both rects belong to the caller and are changed in
        // place.
        renderRect.inset(-lineHalfWidth, lineHalfWidth);

        // An identity transform means the points already fit, so nothing is copied or written.
        if (transformation.isIdentity()) {
            return;
        }

        // Deep copy of points before transforming them.
        final List<PointF> points = getPoints();
        if (points != null && !points.isEmpty()) {
            // Copying stops the transformation from changing the PointF objects still held in the
            // property map.
            final List<PointF> copiedPoints = new ArrayList<>(points.size());
            for (final PointF point : points) {
                copiedPoints.add(new PointF(point.x, point.y));
            }
            wp.a(copiedPoints, transformation);
            // The transformed points are stored without a core sync, unlike setLineEnds, which
            // syncs after writing.
            internal.setPointsWithoutCoreSync(copiedPoints);
        }
    }

    @Override
    public final Size getMinimumSize() {
        final ValuePair<LineEndType, LineEndType> lineEnds = getLineEnds();
        final List<PointF> points = getPoints();
        if (points == null || points.size() < 2) {
            return DEFAULT_SIZE;
        }

        final float borderHalfWidth = tm.a(this) / 2f;
        // The floor is the larger of 128 and three half widths, so a half width of 50 gives 150 in
        // each direction.
        float contentWidth = Math.max(DEFAULT_SIZE.width, 3f * borderHalfWidth);
        float contentHeight = Math.max(DEFAULT_SIZE.height, 3f * borderHalfWidth);

        // Property 101 is read as a float with a default of 1 and passed to tm.a for each end box.
        float alpha = properties.a(101, (float) 1F);

        if (lineEnds.first != LineEndType.NONE) {
            // The start marker box uses the first point and its neighbour, and it is sorted so its
            // width and height are not negative.
            final RectF box1 = tm.a(points.get(0), points.get(1), lineEnds.first, alpha);
            box1.sort();
            contentWidth = Math.max(contentWidth, box1.width());
            contentHeight = Math.max(contentHeight, box1.height());
        }

        if (lineEnds.second != LineEndType.NONE) {
            // The end marker box uses the last point and then the one before it, mirroring the
            // argument order of the start box.
            final RectF box2 =
                    tm.a(
                            points.get(points.size() - 1),
                            points.get(points.size() - 2),
                            lineEnds.second,
                            alpha);
            box2.sort();
            contentWidth = Math.max(contentWidth, box2.width());
            contentHeight = Math.max(contentHeight, box2.height());
        }
        return new Size(contentWidth, contentHeight);
    }

    public List<PointF> getPoints() {
        // Never returns null: when the property is missing, a fresh empty list is returned and is
        // not written back.
        final List<PointF> points = properties.a(103, List.class);
        if (points == null) {
            return new ArrayList<>();
        }
        return points;
    }

    protected ValuePair<LineEndType, LineEndType> getLineEnds() {
        final List lineEndsList = properties.a(102, ArrayList.class);
        // A missing or empty list means no marker at either end, and a one-element list gives a
        // start marker with NONE at the end.
        if (lineEndsList == null || lineEndsList.size() == 0) {
            return new ValuePair<>(LineEndType.NONE, LineEndType.NONE);
        }

        final LineEndType lineEnd1 = (LineEndType) lineEndsList.get(0);

        final LineEndType lineEnd2 =
                lineEndsList.size() > 1 ? (LineEndType) lineEndsList.get(1) : LineEndType.NONE;

        return new ValuePair<>(lineEnd1, lineEnd2);
    }

    protected void setLineEnds(final LineEndType lineEnd1, final LineEndType lineEnd2) {
        ik.a(lineEnd1, "lineEnd1", "Line ends may not be null.");
        ik.a(lineEnd2, "lineEnd2", "Line ends may not be null.");
        // Always stores exactly two entries, start then end, which is the order getLineEnds reads
        // them in.
        final List<LineEndType> lineEnds = new ArrayList<>(2);
        lineEnds.add(lineEnd1);
        lineEnds.add(lineEnd2);
        properties.a(102, lineEnds);
        // The property is written first so that the sync which follows sees the new line ends.
        internal.synchronizeToNativeObjectIfAttached();
    }
}
