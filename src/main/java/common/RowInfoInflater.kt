package common

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import o.RowInfoPreCalculator

/** A list's rows (its data source's row maps) as row infos, each through its row type's calculator (o.RowInfoPreCalculator). */
class RowInfoInflater(navDoc: RenderableNavDoc, rows: List<Map<String, Any>>) {
    private val calculator = RowInfoPreCalculator<BaseRowInfo>(navDoc, rows)

    fun inflate(dispatcher: CoroutineDispatcher): Flow<BaseRowInfo> = calculator.flowRows(dispatcher)
}
