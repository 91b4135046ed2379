package o

import androidx.compose.runtime.MutableState
import com.prirero.android.ui.livestream.state.QnASorting

/**
 * The Q&A list's chosen order, and the flag that keeps the sorting menu open.
 */
class SortingState(
    val sortingFlow: MutableState<QnASorting>,
    val flag: MutableState<Boolean>,
)
