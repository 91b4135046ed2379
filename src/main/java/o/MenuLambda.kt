/*
 * Renders one menu list item from an icon and a content holder, packaged as a four-argument
 * function object passed as composable item content. It completes the caller's change flags by
 * asking the composer whether each argument changed. It skips drawing when neither argument
 * changed and the composer allows skipping. Otherwise it draws the item with the theme's hex color
 * as content color.
 */
package o

import com.prirero.android.helpers.Themer
import kotlin.Unit
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

object MenuLambda : Lambda<Unit>(4),
    Function4<cachePreLayoutSpanMapping, `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`, `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, Int, Unit> {
    override fun invoke(
        icon: cachePreLayoutSpanMapping,
        content: `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`,
        composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
        changed: Int
    ) {
        val contentValue = content.read
        // Fill in the change flags the caller left open: bits 1-3 for the icon, bits 4-6 for the size
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.RemoteActionCompatParcelizer(icon)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.AudioAttributesCompatParcelizer(contentValue)) 32 else 16)
        }
        // The masked flags equal 146 only when the icon group holds 2 and the content group holds
        // 16, meaning neither argument changed; the skip call runs only if the composer also
        // reports it may skip.
        if ((dirty and 0x2db) == 146 && composer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()) {
            composer.initViewTreeOwners()
        } else {
            val contentColor: Int = Themer.hexColor()

            SpotmanListItemKt.SpotmanListItem(
                icon,
                contentValue,
                null,
                false,
                false,
                false,
                0L,
                `TextFieldKeyInput$process$2`.read(contentColor.toLong() shl 32),
                null,
                0.0f,
                false,
                0.0f,
                composer,
                dirty and 14 or (dirty and 112),
                0,
                3964
            )
        }
    }
}
