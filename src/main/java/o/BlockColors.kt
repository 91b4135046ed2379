/*
 * Maps a block type to named colors, here only a "background" key: Background3 for list headers,
 * text and select, Background4 for edit text, and Background1 for inline feeds. Any other type
 * gets an empty map.
 */
package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.block.BlockType

object BlockColors {
    fun colorsFor(type: BlockType): Map<String, ContrastModeColor> {
        return when (type) {
            BlockType.LIST_HEADER -> mapOf("background" to ContrastModeColor.Background3)
            BlockType.TEXT -> mapOf("background" to ContrastModeColor.Background3)
            BlockType.EDIT_TEXT -> mapOf("background" to ContrastModeColor.Background4)
            BlockType.FEED_INLINE -> mapOf("background" to ContrastModeColor.Background1)
            BlockType.SELECT -> mapOf("background" to ContrastModeColor.Background3)
            else -> emptyMap()
        }
    }
}
