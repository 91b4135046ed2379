package o

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * State container for rows of a nav doc.
 */
class RowState(
    doc: RenderableNavDoc,
    states: List<Map<String, Any?>>
) : NavDocState<BaseRowInfo>(doc, states)
