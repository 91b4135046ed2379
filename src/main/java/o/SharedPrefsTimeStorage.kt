/*
 * Persists three long values (current time, elapsed time and offset) in SharedPreferences under
 * fixed keys as a TimeCache. Each load returns 0 when its key is absent, and each save commits its
 * own edit. A nested WidgetChain class is a plain field holder for a layout chain's widgets,
 * counts, sizes and weights.
 */
package o

import android.content.SharedPreferences
import androidx.constraintlayout.core.widgets.ConstraintWidget
import java.util.ArrayList

class SharedPrefsTimeStorage(private val prefs: SharedPreferences) : TimeCache {
    override fun loadCurrentTime(): Long {
        // A missing key and a stored zero both read as 0.
        return prefs.getLong("com.lyft.kronos.cached_current_time", 0L)
    }

    override fun saveCurrentTime(value: Long) {
        // apply() updates the in-memory value at once and writes to disk in the background; the
        // three saves are separate edits, so a set of them is not atomic.
        prefs.edit().putLong("com.lyft.kronos.cached_current_time", value).apply()
    }

    override fun loadElapsedTime(): Long {
        return prefs.getLong("com.lyft.kronos.cached_elapsed_time", 0L)
    }

    override fun saveElapsedTime(value: Long) {
        prefs.edit().putLong("com.lyft.kronos.cached_elapsed_time", value).apply()
    }

    override fun loadOffset(): Long {
        return prefs.getLong("com.lyft.kronos.cached_offset", 0L)
    }

    override fun saveOffset(offset: Long) {
        prefs.edit().putLong("com.lyft.kronos.cached_offset", offset).apply()
    }

    override fun clear() {
        // Removes every key in prefs, not only the three time keys.
        prefs.edit().clear().apply()
    }

    /**
     * The no-arg constructor is private, so callers must supply head, orientation and isRtl.
     */
    class WidgetChain private constructor() {
        @JvmField var first: ConstraintWidget? = null
        @JvmField var firstVisible: ConstraintWidget? = null
        @JvmField var optimizable: Boolean = false
        @JvmField var hasWeights: Boolean = false
        @JvmField var hasMatchWidgets: Boolean = false
        @JvmField var last: ConstraintWidget? = null
        @JvmField var widgetCount: Int = 0
        @JvmField var visibleCount: Int = 0
        @JvmField var matchCount: Int = 0
        @JvmField var lastVisible: ConstraintWidget? = null
        /**
         * Stays null until a caller assigns a list.
         */
        @JvmField var weightedWidgets: ArrayList<ConstraintWidget>? = null
        @JvmField var totalSize: Int = 0
        @JvmField var totalMargins: Int = 0
        @JvmField var firstMatch: ConstraintWidget? = null
        @JvmField var lastMatch: ConstraintWidget? = null
        @JvmField var resolved: Boolean = false
        @JvmField var totalWeight: Float = 0f
        @JvmField var head: ConstraintWidget? = null
        @JvmField var orientation: Int = 0
        @JvmField var isRtl: Boolean = false

        /**
         * Only head, orientation and isRtl are set here; every other field keeps its declared
         * default.
         */
        constructor(head: ConstraintWidget?, orientation: Int, isRtl: Boolean) : this() {
            totalWeight = 0.0f
            this.head = head
            this.orientation = orientation
            this.isRtl = isRtl
        }
    }
}
