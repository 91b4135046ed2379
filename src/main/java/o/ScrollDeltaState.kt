/*
 * Declares a scrollable-state contract made of raw delta dispatch, a suspending scroll run under a
 * MutatePriority, and an in-progress query. It also nests callbacks for reporting per-field errors
 * and for driving a lock view.
 */
package o

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.MutatePriority
import com.prirero.android.lock.data.LockFieldType

interface ScrollDeltaState {
    fun dispatchRawDelta(f: Float): Float

    suspend fun scroll(mutatePriority: MutatePriority, block: suspend ScrollScope.() -> Unit)

    fun isScrollInProgress(): Boolean

    interface ErrorListener {
        fun onError(field: String, error: String)
    }

    interface LockView {
        fun clearErrors()

        fun hideView()

        fun showError(field: LockFieldType, error: String)

        fun showToastMessage(message: String)
    }
}
