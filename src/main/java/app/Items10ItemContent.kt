/*
 * Renders one lazy-list row. It compares the item scope and index against the last composition and
 * skips when neither changed; otherwise it draws the ListEntry at that index with the handler's
 * entry action.
 */
package app

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

class Items10ItemContent(private val items: List<Any?>, private val call: ListHandler) : Lambda<Unit>(4), Function4<FragmentStrictMode.IconCompatParcelizer, Int, UiComposer, Int, Unit> {

    override operator fun invoke(req: FragmentStrictMode.IconCompatParcelizer, index: Int, composer: UiComposer, changed: Int) {
        var dirty = changed
        // When the caller left these bits empty, the composer decides. If both inputs are
        // unchanged, the flags give 2|16=18, and bit 128 from changed makes 146.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changedObject(req)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
        }
        // Inputs unchanged since the last composition: skip this item.
        if ((dirty and 0x2db) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val tracer = TracingState.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)", "")
            }
            ListScreens.entryRow(this.items[index] as ListEntry, this.call.entryAction, composer, 8)
        }
    }
}
