/*
 * Builds SessionRowInfo objects from render values. createRow, preCalculateRow and populateRow all
 * return the result of one shared builder, which starts from the base row and adds the session
 * fields.
 */
package rows

import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo
import com.prirero.android.utils.RenderValues
import app.SessionRowInfoCalculator as BaseSessionRowFactory

class SessionRowFactory : BaseSessionRowFactory<SessionRowInfo>() {

    public override fun createInfoObject(): SessionRowInfo {
        return SessionRowInfo()
    }

    fun populateRow(values: RenderValues): SessionRowInfo {
        return  buildSessionInfo(values)
    }

    public override fun preCalculateRow(values: RenderValues): SessionRowInfo {
        return  buildSessionInfo(values)
    }

    public override fun createRow(values: RenderValues): SessionRowInfo {
        return  buildSessionInfo(values)
    }

    private fun buildSessionInfo(values: RenderValues) : SessionRowInfo {
        // super.createRow is called explicitly; calling createRow would re-enter the override here
        // and recurse without end. The cast throws if the base returns another type.
        val info: SessionRowInfo = super.createRow(values) as SessionRowInfo

        info.tag = renderString(values, "tag")
        info.tagColor = renderString(values, "tag_color")
        info.tagTitleColor = renderString(values, "tag_title_color")
        info.tagBorderColor = renderString(values, "tag_border_color")
        info.trackIndicatorColor = renderString(values, "track_indicator_color")
        info.start = renderString(values, "start")
        // registered stays a string; SessionRowInflater parses it as a boolean.
        info.registered = renderString(values, "registered")
        return info;
    }

    public override fun newRowInfo(): SessionRowInfo {
        return SessionRowInfo()
    }
}
