package o

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LazyItemsContent(
    private val items: List<DiagnosticsItem>,
    private val activity: DiagnosticsActivity,
    private val viewModel: Lazy<DiagnosticsViewModel>
) : @Composable LazyItemScope.(Int) -> Unit {

    /**
     * The view model is first resolved here, on the first item rendered. The index must be within
     * items.
     */
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        activity.renderItem(
            item = items[index],
            viewModel = viewModel.value
        )
    }

}
