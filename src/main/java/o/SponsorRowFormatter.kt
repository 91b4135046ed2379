/*
 * Builds a SponsorRowInfo from RenderValues on top of the base factory's populateRow.
 * preCalculateRow and buildRowInfo both delegate to one builder. That builder sends the body, time
 * and status keys through renderString. It then sets the label text, background color and text
 * color from further keys.
 */
package o

import android.graphics.Color
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo
import com.prirero.android.utils.RenderValues
import java.util.Locale
import rows.StandardRowFactory as BaseRowFormatter

class SponsorRowFormatter : BaseRowFormatter<SponsorRowInfo>() {
    override fun preCalculateRow(values: RenderValues): SponsorRowInfo {
        return buildSponsorRow(values)
    }

    override fun buildRowInfo(values: RenderValues): BaseRowInfo {
        return buildSponsorRow(values)
    }

    /**
     * Shared by both entry points, so precalculation and the final build give the same row for the
     * same values. The sponsor fields are written onto the row returned by super.populateRow.
     */
    private fun buildSponsorRow(values: RenderValues): SponsorRowInfo {
        val rowInfo = super.populateRow(values)

        renderString(values, bodyKey)

        // renderString runs for the time key only when values holds nothing, or null, under the
        // creation-time key.
        values[SponsorRowFormatter.creationTimeKey] ?: renderString(
            values,
            SponsorRowFormatter.timeKey
        )

        renderString(values, "status")

        // A missing level gives an empty label. Otherwise the value is uppercased with the default
        // locale, so "gold" becomes "GOLD".
        rowInfo.labelText =
            values[SponsorRowFormatter.levelKey]?.toString().orEmpty().uppercase(Locale.getDefault())
        // Both colors go through ThemeHelper.parseColor with Color.WHITE as the second argument. A
        // missing key passes an empty string.
        rowInfo.backgroundColor = ThemeHelper.getInstance().parseColor(
            values[SponsorRowFormatter.levelColorKey]?.toString().orEmpty(), Color.WHITE
        )

        rowInfo.textColor = ThemeHelper.getInstance().parseColor(
            values[SponsorRowFormatter.textColorKey]?.toString().orEmpty(), Color.WHITE
        )

        return rowInfo
    }

    /**
     * Both factory methods return a new SponsorRowInfo on each call.
     */
    override fun newRowInfo(): SponsorRowInfo {
        return SponsorRowInfo()
    }

    override fun createInfoObject(): RowInfo {
        return SponsorRowInfo()
    }

    /**
     * Keys looked up in RenderValues. They are private vars, so only this class can change them.
     */
    companion object {
        private var levelKey = "level"

        private var timeKey = "time"

        private var creationTimeKey = "creation_formatted_time"

        private var levelColorKey = "level_color"

        private var bodyKey = "body"
        private var textColorKey: String = "text_color"
    }
}
