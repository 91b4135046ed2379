package o

import kotlin.Lazy

/**
 * Supplies one row per entry in the item list. Rows read the list, the activity and the shared
 * view model lazy given here.
 */
internal class DiagnosticsItemsContent(
    private val items: `SizeModifier$measure$1`<List<DiagnosticsItem>>,
    private val screen: DiagnosticsActivity,
    private val lazy: Lazy<DiagnosticsViewModel>
) : (`AndroidOverscrollKt$StretchOverscrollNonClippingLayer$1`) -> Unit {

    override fun invoke(scope: `AndroidOverscrollKt$StretchOverscrollNonClippingLayer$1`) {
        // The list is read once per call, so the item count and the index mapper below work on the
        // same list.
        val currentItems = DiagnosticsItemsHeader.currentItems(items)
        val contentType = LazyItemsNullKey
        val size = currentItems.size
        val indexedContentType = LazyItemsIndexMapper(contentType, currentItems)
        val itemContent = LazyItemsContent(currentItems, screen, lazy)
        val composableItemContent = `LazySaveableStateHolder$Companion$saver$1`(-632812321, true)
        composableItemContent.RemoteActionCompatParcelizer(itemContent)
        scope.write(size, null, indexedContentType, composableItemContent)
    }
}
