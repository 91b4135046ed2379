/*
 * Fills a lazy list scope with one entry per diagnostics item, taken from the state's list at the
 * moment the scope is built.
 */
package o

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.DiagnosticsViewModel
import com.prirero.android.ui.diagnostics.DiagnosticsActivity
import kotlin.Lazy

internal class DiagnosticsItemsContent(
    private val items: State<List<DiagnosticsItem>>,
    private val screen: DiagnosticsActivity,
    private val lazy: Lazy<DiagnosticsViewModel>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val currentItems = DiagnosticsItemsHeader.currentItems(items)
        val indexedContentType = LazyItemsIndexMapper(LazyItemsNullKey, currentItems)
        val itemContent = LazyItemsContent(currentItems, screen, lazy)
        // No keys are passed, so entries are told apart by position; the index mapper gives each
        // entry's content type, and the shared item content draws each index.
        scope.items(currentItems.size, null, indexedContentType) { index -> itemContent(this, index) }
    }
}
