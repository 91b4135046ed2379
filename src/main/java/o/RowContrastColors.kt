/*
 * Maps each listed row render type to the ContrastModeColor for each named part of that row, and
 * returns an empty map for any other type.
 */
package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeColor.*
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.models.navdoc.RowRenderType.*

object RowContrastColors {
    /**
     * The contrast colors of a row render type, keyed by the part of the row they paint
     * (background, title, subtitle, divider). Types not listed here get no colors.
    **/
    @JvmStatic
    fun colorsFor(type: RowRenderType): Map<String, ContrastModeColor>
        = when (type) {
            // SyncRow and SpotManItemRow share commonColors, the only set that has a divider
            // entry.
            SyncRow -> commonColors()
            // Only the background is set, so title and subtitle have no entry for this type.
            ConversationRow -> hashMapOf(
                "background" to Background2
            )
            SponsorRow -> hashMapOf(
                "background" to Background3,
                "title" to Foreground1
            )
            // SpotManNewProfileRow, PersonRow and SpotManSectionHeaderRow get equal maps.
            // TextRowApi differs from them only by using Background3.
            SpotManNewProfileRow -> hashMapOf(
                "background" to Background4,
                "title" to Foreground1,
                "subtitle" to Foreground2
            )
            PersonRow -> hashMapOf(
                "background" to Background4,
                "title" to Foreground1,
                "subtitle" to Foreground2
            )
            TextRowApi -> hashMapOf(
                "background" to Background3,
                "title" to Foreground1,
                "subtitle" to Foreground2
            )
            SpotManSectionHeaderRow -> hashMapOf(
                "background" to Background4,
                "title" to Foreground1,
                "subtitle" to Foreground2
            )
            ConversationMessageRow -> hashMapOf(
                "background" to Background3,
                "title" to Foreground1
            )
            SpotManItemRow -> commonColors()
            else -> mapOf()
        }

    // Builds a new HashMap on each call, so changing one result never alters another. Here title
    // and subtitle both use Foreground1.
    private fun commonColors() = hashMapOf(
        "title" to Foreground1,
        "subtitle" to Foreground1,
        "background" to Background4,
        "divider" to Background3
    )
}
