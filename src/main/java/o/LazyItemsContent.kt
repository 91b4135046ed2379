/*
 * Item content for a lazy list: at each index it takes that entry from the items list and has the
 * activity render it with the view model, resolved from the Lazy on first access.
 */
package o

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.DiagnosticsViewModel
import com.prirero.android.ui.diagnostics.DiagnosticsActivity

class LazyItemsContent(
    private val items: List<DiagnosticsItem>,
    private val activity: DiagnosticsActivity,
    private val viewModel: Lazy<DiagnosticsViewModel>
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        activity.renderItem(
            item = items[index],
            viewModel = viewModel.value
        )
    }

}
