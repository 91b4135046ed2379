/*
 * Compares and thins list items by a key from onDistinct.keyOf, and nests several helper types.
 * isSame compares two items by their keys, and removeRepeated counts occurrences per key in one
 * pass. ViewScrollParent converts node-local bounds to root space and asks the view to show them.
 * PageConfigBuilder draws its drawable or bitmap onto a one-page in-memory PDF and wraps the bytes
 * with its position, z-order and matrix in a native item configuration.
 */
package app

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.LayoutNode
import com.pspdfkit.document.processor.PagePosition
import com.pspdfkit.document.processor.PageZOrder
import com.pspdfkit.internal.b6
import com.pspdfkit.internal.jni.NativeItemConfiguration
import com.pspdfkit.internal.jni.NativeItemRelativePosition
import com.pspdfkit.internal.jni.NativeItemZPosition
import com.pspdfkit.internal.rf
import com.pspdfkit.utils.Size
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.math.ceil

class KeyedDuplicateFilter(private val onDistinct: BorderDrawer) : ScrimDismissCallback {
    /**
     * Per-key occurrence count for the current removeRepeated pass only. A LinkedHashMap accepts a
     * null key, so items whose key is null are counted together.
     */
    private val counts: MutableMap<Any?, Int> = LinkedHashMap()

    class ViewScrollParent(private val view: View) : ScrollIntoViewParent {

        // Offsets the bounds by the root position of the node's local origin, then asks the view
        // to bring that rectangle on screen. Returns without scrolling when boundsProvider gives
        // null.
        override suspend fun scrollIntoView(coordinates: NodeCoordinates, boundsProvider: () -> Bounds?) {
            val offset = coordinates.localToRoot(PointOffset.zero())
            val bounds = boundsProvider() ?: return
            val moved = bounds.translate(offset)
            // toInt truncates each edge toward zero, and false asks for a non-immediate scroll.
            view.requestRectangleOnScreen(
                Rect(moved.left.toInt(), moved.top.toInt(), moved.right.toInt(), moved.bottom.toInt()),
                false
            )
        }
    }

    class PageConfigBuilder : PageItem {
        @JvmField
        var layoutNode: LayoutNode? = null
        @JvmField
        var index = 0
        @JvmField
        var count = 0
        @JvmField
        var flags = 0
        @JvmField
        var content: ((String, ComposeContext, Int) -> Unit)? = null
        @JvmField
        var container: ViewGroup? = null
        @JvmField
        var callback: Runnable? = null
        /**
         * recycle() reads this without a check, so it throws if no bitmap was assigned, while
         * createNativeConfiguration checks isInitialized first.
         */
        lateinit var bitmap: Bitmap
        @JvmField
        var mode = 0
        @JvmField
        var tracker: Tracker? = null
        @JvmField
        var offset = 0
        @JvmField
        var position = 0
        @JvmField
        var label: String? = null
        @JvmField
        var drawable: Drawable? = null
        @JvmField
        var level = 0
        @JvmField
        var consumer: EventConsumer? = null
        private var pagePosition: PagePosition? = null
        private var itemSource: PageItemSource? = null
        @JvmField
        var type = 0
        private lateinit var zOrder: PageZOrder
        private lateinit var size: Size
        private var matrix: Matrix? = null
        @JvmField
        var itemState: ItemState? = null
        @JvmField
        var order = 0
        @JvmField
        val decoration = DecorationConfig()

        override fun source(): PageItemSource? {
            return itemSource
        }

        override fun recycle() {
            bitmap.recycle()
        }

        /**
         * The drawable takes precedence over the bitmap, and with neither set the page stays
         * blank. size and zOrder are read unconditionally, so both must be set before this runs.
         */
        fun createNativeConfiguration(): NativeItemConfiguration {
            val document = PdfDocument()
            // Both sides are rounded up. For example, a 100.3 x 50.2 size gives a 101 x 51 page
            // and a downward shift of 0.8.
            val width = ceil(size.width.toDouble()).toInt()
            val height = size.height.toDouble()
            val page = document.startPage(PdfDocument.PageInfo.Builder(width, ceil(height).toInt(), 0).create())
            // Shift the content down by the part added when rounding the page height up.
            page.canvas.translate(0.0f, ceil(size.height.toDouble()).toFloat() - size.height)
            val itemDrawable = drawable
            if (itemDrawable != null) {
                itemDrawable.draw(page.canvas)
            } else if (::bitmap.isInitialized) {
                page.canvas.drawBitmap(bitmap, 0.0f, 0.0f, null)
            }
            document.finishPage(page)
            // 512 is only the initial buffer capacity, and the stream grows as needed.
            val stream = ByteArrayOutputStream(512)
            // A write failure surfaces as IllegalStateException, and the document is closed
            // whether or not writing succeeds.
            try {
                document.writeTo(stream)
            } catch (e: IOException) {
                throw IllegalStateException("Couldn't write the document canvas to an output stream.", e)
            } finally {
                document.close()
            }
            val source = rf(stream.toByteArray())
            // Mapping by ordinal requires both enums to declare matching constants in the same
            // order. A null pagePosition gives a null relative position, while zOrder below has no
            // such fallback.
            val relativePosition = pagePosition?.let { NativeItemRelativePosition.values()[it.ordinal] }
            val zPosition = NativeItemZPosition.values()[zOrder.ordinal]
            return NativeItemConfiguration(
                null, b6.createNativeDataDescriptor(source), null, relativePosition, zPosition, matrix
            )
        }
    }

    class ModifierHolder : ModifierSet.Holder {
        @JvmField
        var semanticsModifier: CoreTextSemanticsModifier? = null
        @JvmField
        var initChildren: ChildrenHelper? = null
        @JvmField
        var hoverState: HoverableState? = null
    }

    object Attrs {
        const val API21 = 7
        const val API26 = 6
        const val BASE = 8
        @JvmField
        val ATTR_IDS = intArrayOf(
            16842948, 16842987, 16842993, 2130969007, 2130969008, 2130969009,
            2130969010, 2130969011, 2130969175, 2130969822, 2130969913, 2130969929
        )
        const val CUSTOM_ACTION_RESULT = 4
        const val DESCRIPTION = 11
        const val ITEM = 5
        const val MEDIA_ITEM = 9
        const val NONE = 0
        const val REMOTE_ACTION = 3
        const val SEARCH_RESULT = 10
        const val READ = 2
        const val WRITE = 1
    }

    /**
     * Only the keys are compared, with ==, so two items that both map to a null key count as the
     * same.
     */
    override fun isSame(newItem: Any?, oldItem: Any?): Boolean {
        return onDistinct.keyOf(newItem) == onDistinct.keyOf(oldItem)
    }

    // Keeps at most seven items per key and removes the rest from the list.
    override fun removeRepeated(list: ScrimDismissCallback.Items) {
        // Cleared so counts from an earlier call do not carry over.
        counts.clear()
        // Removing through the iterator lets the list shrink during traversal.
        val it = list.iterator()
        while (it.hasNext()) {
            val next = it.next()
            val key = onDistinct.keyOf(next)
            val i = counts[key] ?: 0
            // With eight items sharing key k, the first seven raise k's count to 7 and stay. The
            // eighth sees 7 and is removed, and since the count stays 7, every later k item goes
            // too.
            if (i == 7) {
                it.remove()
            } else {
                counts[key] = i + 1
            }
        }
    }
}
