/*
 * Immutable paging state whose defaults mean not loading, with no PagingData yet.
 */
package o

import androidx.paging.PagingData
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

data class PaginatedListViewState(
    @JvmField val loading: Boolean = false,
    @JvmField val data: PagingData<BaseRowInfo>? = null
)
