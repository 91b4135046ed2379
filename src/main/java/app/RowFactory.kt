/*
 * Builds one menu row from a navigation-document row spec and its resolved display info, picking
 * the row class by the document's render type. BaseRowInfo supplies text and images, RowNavDoc
 * supplies the id, theme override, data-source params and nav targets, and the time is used only
 * by sync rows. Render types without a branch yield null, so callers must skip such rows.
 */
package app

import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.TemplateRenderer
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

object RowFactory {

    /**
     * Prints a 24-hour clock time with seconds and no date, so 9:03:07 in the evening becomes
     * 21:03:07; Joda formatters are immutable, so one shared instance serves every call.
     */
    private val timeFormatter = DateTimeFormat.forPattern("HH:mm:ss")

    /**
     * create a row widget out of a widget field specification and the content data
     */
    @JvmStatic
    fun toRow(info: BaseRowInfo, doc: RowNavDoc, time: DateTime): Row? {
        return when (doc.rowRenderType) {
            // Page headers and section headers both become the same HeaderRow from the title,
            // document id and theme override.
            RowRenderType.SpotManHeaderRow ->
                HeaderRow(info.title, doc.id, doc.rowThemeOverride)
            RowRenderType.SpotManSectionHeaderRow ->
                HeaderRow(info.title, doc.id, doc.rowThemeOverride)
            RowRenderType.SpotManProfileRow -> {
                // With no data source, the params fall back to an empty map, so the subtitle key
                // defaults to an empty string and the photo flag to false.
                val nUpdates = (doc.dataSource?.params ?: emptyMap()).getOrDefault("subtitle", "") as String
                val disableUserPhoto = (doc.dataSource?.params ?: emptyMap()).getOrDefault("disable_user_photo", false) as Boolean
                ProfileRow(
                        name = info.title,
                        subtitle = info.subtitle,
                        subtitleKey = nUpdates,
                        photoUrl = info.img,
                        disablePhoto = disableUserPhoto,
                        banner = info.backgroundImage ?: "",
                        navDocId = doc.id,
                        navEventSpecs = doc.navEventSpecs.map {
                            // Each nav event spec's target is rendered against the row's raw data,
                            // giving one target per spec in the same order.
                            TemplateRenderer.render(it.target, info.rawData)
                        },
                        rowThemeOverride = doc.rowThemeOverride
                )
            }
            // Built exactly like the branch above, so both profile render types produce identical
            // rows.
            RowRenderType.SpotManNewProfileRow -> {
                val nUpdates = (doc.dataSource?.params ?: emptyMap()).getOrDefault("subtitle", "") as String
                val disableUserPhoto = (doc.dataSource?.params ?: emptyMap()).getOrDefault("disable_user_photo", false) as Boolean
                ProfileRow(
                        name = info.title,
                        subtitle = info.subtitle,
                        subtitleKey = nUpdates,
                        photoUrl = info.img,
                        disablePhoto = disableUserPhoto,
                        banner = info.backgroundImage ?: "",
                        navDocId = doc.id,
                        navEventSpecs = doc.navEventSpecs.map {
                            TemplateRenderer.render(it.target, info.rawData)
                        },
                        rowThemeOverride = doc.rowThemeOverride
                )
            }

            RowRenderType.SpotManItemRow -> {
                ItemRow(
                        title = info.title,
                        caption = info.subtitle,
                        imgUrl = info.img,
                        id = doc.id,
                        target = doc.navEventSpecs.map {
                            TemplateRenderer.render(it.target, info.rawData)
                        },
                        themeOverride = doc.rowThemeOverride
                )
            }

            // Text and image come from the document's named templates rendered against raw data;
            // the time stamp is the caller's time, formatted.
            RowRenderType.SyncRow -> SyncRow(
                    text = TemplateRenderer.render(doc.mustacheTemplates["synced_title"] as String?, info.rawData),
                    img = TemplateRenderer.render(doc.mustacheTemplates["syncing_img"] as String?, info.rawData),
                    timeOfSync = timeFormatter.print(time),
                    themeOverrideRow = doc.rowThemeOverride,
                    id = doc.id

            )
            else -> null
        }
    }

}
