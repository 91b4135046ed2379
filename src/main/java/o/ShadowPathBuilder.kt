/*
 * Builds an element outline from four per-side edge and corner shapes, then adds a shadow shape at
 * each corner. build first prepares every side, placing each edge with a translate-and-rotate
 * matrix anchored at one bounds corner. Only then does it walk the sides again to append edges and
 * corner shadows, because a corner shadow needs the next side's mapped points. Corner shadows that
 * overlap an adjacent edge go into a separate path, which is unioned into the outline on API 19
 * and above. An optional listener sees each appended piece.
 */
package o

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.os.Build
import java.util.Locale
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max

class ShadowPathBuilder {

    /**
     * Receives each piece as it is appended, together with the matrix that maps the piece's local
     * coordinates into bounds space; index is the side, 0 to 3.
     */
    interface EdgeListener {
        fun onEdge(edge: ShadowEdge, matrix: Matrix, index: Int)
        fun onCorner(edge: ShadowEdge, matrix: Matrix, index: Int)
    }

    /**
     * Helper class representing params used by the internal methods
     */
    private class BuildParams(
            val sides: ShadowSides,
            val radius: Float,
            val bounds: RectF,
            val listener: EdgeListener?,
            val outline: Path
    )

    // Internal storage fields
    private val edges = Array(4) { ShadowEdge() }
    /**
     * Per side, this maps local edge coordinates into bounds space; prepareSide fills it before
     * any path is appended.
     */
    private val edgeMatrices = Array(4) { Matrix() }
    /**
     * Per side, this places the corner shadow at the mapped start point of that side's edge.
     */
    private val cornerMatrices = Array(4) { Matrix() }

    // Preallocated temp variables
    private val point = PointF()
    /**
     * Collects corner shadows that overlap an edge; it is unioned into the outline at the end of
     * build.
     */
    private val cornerShadowPath = Path()
    /**
     * Holds the bounds rectangle, set in build and subtracted from overlapping corner shadows.
     */
    private val edgeClipPath = Path()
    private val tmpEdge = ShadowEdge()
    private val tmpPoints = FloatArray(2)
    private val tmpPoints2 = FloatArray(2)
    private val tmpPath = Path()
    private val intersectPath = Path()
    /**
     * Gates the overlap branch in addCornerShadow; when false, every corner shadow is appended
     * straight to the outline.
     */
    private var clipEnabled = true

    /**
     * Build shadow path
     * @param sides edge/corner/shadow builders for each side
     * @param radius corner radius
     * @param bounds element bounds
     * @param listener edge listener
     * @param path receives the element path, joined with the clipped corner shadows
     */
    fun build(sides: ShadowSides, radius: Float, bounds: RectF, listener: EdgeListener?, path: Path) {
        // Rewinding all three paths lets one builder be reused without geometry from an earlier
        // call leaking in.
        path.rewind()
        cornerShadowPath.rewind()
        edgeClipPath.rewind()
        edgeClipPath.addRect(bounds, Path.Direction.CW)

        val params = BuildParams(sides, radius, bounds, listener, path)
        // All four sides are prepared before anything is appended, because addCornerShadow reads
        // the next side's edge and matrix.
        repeat(4) {
            prepareSide(params, it)
            updateCornerMatrix(it)
        }
        repeat(4) {
            addEdgePath(params, it)
            addCornerShadow(params, it)
        }
        path.close()
        cornerShadowPath.close()
        // Path.op needs API 19; below that, or when no corner was diverted, the outline is
        // returned as built.
        if (Build.VERSION.SDK_INT >= 19 && !cornerShadowPath.isEmpty) {
            path.op(cornerShadowPath, Path.Op.UNION)
        }
    }

    private fun prepareSide(params: BuildParams, side: Int) {
        val sides = params.sides
        val radius = params.radius
        val bounds = params.bounds
        val edgeShape = when (side) {
            1 -> sides.edge1
            2 -> sides.edge2
            3 -> sides.edge3
            else -> sides.edge0
        }

        val cornerShape = when (side) {
            1 -> sides.corner1
            2 -> sides.corner2
            3 -> sides.corner3
            else -> sides.corner0
        }
        // Fills edges[side] from this side's corner shape, using a 90 degree turn, the radius, and
        // whatever edgeFor returns for bounds.
        cornerShape.addCorner(edges[side], 90f, radius, edgeShape.edgeFor(bounds))
        // For example, with bounds (0,0,100,50), side 1 gets angle 180 and anchor (100,50), so a
        // local point (x,y) maps to (100−x, 50−y).
        val angle = ((side + 1) * 90).toFloat()
        edgeMatrices[side].reset()
        when (side) {
            1 -> point.set(bounds.right, bounds.bottom)
            2 -> point.set(bounds.left, bounds.bottom)
            3 -> point.set(bounds.left, bounds.top)
            else -> point.set(bounds.right, bounds.top)
        }
        edgeMatrices[side].setTranslate(point.x, point.y)
        edgeMatrices[side].preRotate(angle)
    }

    private fun updateCornerMatrix(index: Int) {
        tmpPoints[0] = edges[index].startX
        tmpPoints[1] = edges[index].startY
        edgeMatrices[index].mapPoints(tmpPoints)

        cornerMatrices[index].reset()
        cornerMatrices[index].setTranslate(tmpPoints[0], tmpPoints[1])
        cornerMatrices[index].preRotate(((index + 1) * 90).toFloat())
    }

    private fun addEdgePath(params: BuildParams, sideIndex: Int) {
        tmpPoints[0] = edges[sideIndex].endX
        tmpPoints[1] = edges[sideIndex].endY
        edgeMatrices[sideIndex].mapPoints(tmpPoints)
        // Side 0 starts the contour; each later side connects with a line from where the previous
        // corner ended.
        if (sideIndex == 0) {
            params.outline.moveTo(tmpPoints[0], tmpPoints[1])
        } else {
            params.outline.lineTo(tmpPoints[0], tmpPoints[1])
        }
        edges[sideIndex].appendTo(edgeMatrices[sideIndex], params.outline)
        params.listener?.onEdge(edges[sideIndex], edgeMatrices[sideIndex], sideIndex)
    }

    private fun addCornerShadow(params: BuildParams, cornerIndex: Int) {
        val nextCornerIndex = (cornerIndex + 1).rem(4)

        tmpPoints[0] = edges[cornerIndex].startX
        tmpPoints[1] = edges[cornerIndex].startY
        edgeMatrices[cornerIndex].mapPoints(tmpPoints)

        tmpPoints2[0] = edges[nextCornerIndex].endX
        tmpPoints2[1] = edges[nextCornerIndex].endY
        edgeMatrices[nextCornerIndex].mapPoints(tmpPoints2)

        // This is the distance between this edge's mapped start and the next side's mapped end,
        // which is the gap the corner shadow spans.
        val edgeWidth = hypot(tmpPoints[0] - tmpPoints2[0], tmpPoints[1] - tmpPoints2[1]).toFloat()
        // The width is shaved slightly and clamped, so 10 becomes 9.999 while 0 stays 0 and the
        // result is never negative.
        val effectiveWidth = max(edgeWidth - 0.001f, 0f)

        val bounds = params.bounds
        tmpPoints[0] = edges[cornerIndex].startX
        tmpPoints[1] = edges[cornerIndex].startY
        edgeMatrices[cornerIndex].mapPoints(tmpPoints)

        // Sides 1 and 3 measure horizontally from the bounds centre, and sides 0 and 2 vertically;
        // for example, centerX 50 and a mapped x of 100 give 50.
        val shadowDistance =
                if (cornerIndex == 1 || cornerIndex == 3) {
                    abs(bounds.centerX() - tmpPoints[0])
                } else {
                    abs(bounds.centerY() - tmpPoints[1])
                }

        // Resets the scratch edge before the shadow builder writes into it.
        tmpEdge.setArc(0f, 0f, 270f, 0f)
        val shadowBuilder = when (cornerIndex) {
            1 -> params.sides.shadow1
            2 -> params.sides.shadow2
            3 -> params.sides.shadow3
            else -> params.sides.shadow0
        }

        shadowBuilder.buildShadow(effectiveWidth, shadowDistance, params.radius, tmpEdge)
        tmpPath.reset()
        tmpEdge.appendTo(cornerMatrices[cornerIndex], tmpPath)
        // Each intersects call replaces tmpPath with its overlap with an edge, so the second test
        // runs on what the first one left.
        if (clipEnabled && Build.VERSION.SDK_INT >= 19 &&
                (intersects(tmpPath, cornerIndex) || intersects(tmpPath, nextCornerIndex))
        ) {
            tmpPath.op(tmpPath, edgeClipPath, Path.Op.DIFFERENCE)
            tmpPoints[0] = tmpEdge.endX
            tmpPoints[1] = tmpEdge.endY
            cornerMatrices[cornerIndex].mapPoints(tmpPoints)
            cornerShadowPath.moveTo(tmpPoints[0], tmpPoints[1])
            tmpEdge.appendTo(cornerMatrices[cornerIndex], cornerShadowPath)
        } else {
            // Shadows that do not overlap an edge join the outline contour directly.
            tmpEdge.appendTo(cornerMatrices[cornerIndex], params.outline)
        }
        params.listener?.onCorner(tmpEdge, cornerMatrices[cornerIndex], cornerIndex)
    }

    /**
     * Appends the mapped edge of side index to intersectPath, replaces path with the intersection
     * of the two, and reports whether the result's bounds are non-empty.
     */
    private fun intersects(path: Path, index: Int): Boolean {
        intersectPath.reset()
        edges[index].appendTo(edgeMatrices[index], intersectPath)
        val bounds = RectF()
        path.computeBounds(bounds, true)
        intersectPath.computeBounds(bounds, true)
        path.op(intersectPath, Path.Op.INTERSECT)
        path.computeBounds(bounds, true)
        return !bounds.isEmpty || bounds.width() > 1f && bounds.height() > 1f
    }

    /**
     * Reports the wrapped locale's BCP 47 tag through Locale.toLanguageTag.
     */
    class LocaleNameProvider(val javaLocale: Locale) : NameProvider {
        override fun languageTag(): String = javaLocale.toLanguageTag()

        companion object {
            // Shared builder instance
            @JvmField
            val sharedBuilder = ShadowPathBuilder()
        }
    }
}
