/*
 * Returns a callback that sets the sort order to time ascending, then sets the separately passed
 * flag to false.
 */
package o

import androidx.compose.runtime.MutableState
import com.prirero.android.ui.livestream.state.QnASorting

@Suppress("NAME_SHADOWING")
private fun SortTimeAscendingAction(
    stateAndFlag: SortingState,
    flag: MutableState<Boolean>
    ): () -> Unit {
    return {
        stateAndFlag.sortingFlow.value = QnASorting.TimeAscending
        flag.value = false
    }
}
