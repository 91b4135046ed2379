package common

import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo
import com.prirero.android.utils.RenderValues
import rows.StandardRowFactory

/**
 * The row infos of RowRenderType's calculators: each row type's info class, filled by RowInfoCalculator; the plain
 * rows' calculators are rows.StandardRowFactory (title, subtitle, badge, images, scale mode and swipe actions).
 */
class DefaultRowInfoCalculator : StandardRowFactory<BaseRowInfo>()

class SessionRow2InfoCalculator : app.SessionRowInfoCalculator<Session2RowInfo>() {
    override fun createInfoObject(): RowInfo = Session2RowInfo()
}

