/*
 * Logs a debug message whenever it creates or binds a row, then hands the work to the default
 * inflater unchanged.
 */
package rows

import android.view.View
import android.view.ViewGroup
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import common.AppLogger as DebugLogger
import common.DefaultRowInflater
import o.BaseRowInflater

class FallbackRowInflater : DefaultRowInflater() {
    override fun createView(rowViewType: Int, parent: ViewGroup): View {
        DebugLogger.debug("Unable to inflation the row, layout id: : " + rowViewType)
        return super.createView(rowViewType, parent)
    }

    override fun bindRow(holder: BaseRowInflater.RowViewHolder, info: BaseRowInfo) {
        // currentRow() is read twice, once to log the row and once for its render type.
        DebugLogger.debug("Unable to setup the row for navDoc: " + currentRow() + ", Unknown row type" + currentRow().getRowRenderType())
        super.bindRow(holder, info)
    }
}
