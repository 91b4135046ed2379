package o

import com.prirero.android.models.navdoc.RenderableNavDoc

/**
 * The state of a nav doc's rows (o.RowState): the doc and each row's state, its values by key; T is the rows' info type.
 */
open class NavDocState<T>(
    val doc: RenderableNavDoc,
    val states: List<Map<String, Any?>>
)
