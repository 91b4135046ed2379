package o

import android.graphics.Rect
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import common.RowInfoCalculator as BaseHeightAndRowInfoCalculator

/**
 * Turns raw row maps into pre-calculated row infos using the row render type
 * that the nav doc defines for each row's "agenda_type".
 */
class RowInfoPreCalculator<out I : BaseRowInfo>(
    private val navDoc: RenderableNavDoc, val rows: List<Map<String, Any>>) {


    /**
     * Creates an instance with no rows.
     */
    constructor(navDoc: RenderableNavDoc) : this(navDoc, emptyList())

    /**
     * Treats the rows as a flow and emits each row that could be pre-calculated
     */
    fun flowRows(dispatcher: CoroutineDispatcher): Flow<I> {

        if (rows.isEmpty()) return emptyFlow()

        // flowOn runs row calculation on the given dispatcher. Rows without a calculator are
        // skipped, so fewer items than rows may be emitted.
        return flow {
            rows.forEach { rowProps ->
                toRow(rowProps)?.let { row -> emit(row) }
            }
        }.flowOn(dispatcher) // use the dispatcher provided when calling flow rows
    }

    /**
     * Pre-calculates a single row, or returns null when its render type has no calculator
     */
    fun toRow(rowProps: Map<String, Any>): I? =
            rowInfoCalculator(rowProps)?.preCalculateRow(RenderValues(rowProps))

    private fun rowInfoCalculator(rowProps: Map<String, Any>): BaseHeightAndRowInfoCalculator<I>? {
        // A row without "agenda_type" is looked up with an empty type, and toString() lets
        // non-string values still match.
        val rowType = rowProps["agenda_type"]?.toString() ?: ""
        val rowRenderType: RowRenderType = navDoc.getRowRenderType(rowType)
        return rowRenderType.getRowInfoCalculator(navDoc)
    }

    /**
     * Mutable edges are part of equals and hashCode, so changing one after storing a Bounds in a
     * hash set or map breaks lookups.
     */
    class Bounds private constructor(var left: Int, var top: Int, var right: Int, var bottom: Int) {

        private constructor() : this(0, 0, 0, 0) {}

        constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom) {}

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Bounds

            if (left != other.left) return false
            if (top != other.top) return false
            if (right != other.right) return false
            return bottom == other.bottom
        }

        /**
         * For edges (1, 2, 3, 4) this gives ((1*31+2)*31+3)*31+4 = 31810.
         */
        override fun hashCode(): Int {
            var result = left
            result = 31 * result + top
            result = 31 * result + right
            result = 31 * result + bottom
            return result
        }

        /**
         * For edges (1, 2, 3, 4) this yields "Bounds { [1,2,3,4] }".
         */
        override fun toString(): String {
            return ("Bounds" + " { "
                    + "["
                    + left
                    + ','.toString() + top + ','.toString() + right + ','.toString() + bottom + "]"
                    + " }")
        }

    }
}
