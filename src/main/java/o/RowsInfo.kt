package o

import android.view.View
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RowNavDoc

/**
 * The panels of an enum nav: one per row doc, the view its inflater fills with the row its data source gives
 * (o.BaseRowInflater.fetchView, themed from the nav's scheme; a tap runs the doc's nav events).
 */
class RowsInfo {

    fun createPanels(rows: List<RowNavDoc>, navScheme: JsonNode): List<View> = rows.map { it.inflater.fetchView(navScheme) }
}
