package o

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.ds.sourceLoader
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import common.RowInflater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * The panels of an enum nav: one per row doc, holding the row its data source gives (a doc without a data source
 * renders its templates once, without values). A row is drawn by its doc's inflater and calculator, themed from the
 * nav's scheme; a tap runs the doc's nav events with the row's values. A panel whose source gives nothing, or whose
 * row says "visible": false, is hidden.
 */
class RowsInfo {

    fun createPanels(rows: List<RowNavDoc>, navScheme: JsonNode): List<View> = rows.map { createPanel(it, navScheme) }

    private fun createPanel(doc: RowNavDoc, navScheme: JsonNode): View {
        val panel = LinearLayout(AppContext.instance)
        panel.orientation = LinearLayout.VERTICAL
        panel.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val loader = doc.sourceLoader
        if (loader == null) {
            addRow(panel, doc, navScheme, RenderValues())
            return panel
        }
        loader.scope.launch(Dispatchers.Main) {
            val values = runCatching { loader.load<Map<String, Any?>>().filterNotNull().firstOrNull() }
                .onFailure { ErrorLogger.e("RowsInfo", "Row source of ${doc.id} failed", it) }
                .getOrNull()
            if (values == null) {
                panel.visibility = View.GONE
            } else {
                addRow(panel, doc, navScheme, RenderValues(values))
            }
        }
        return panel
    }

    @Suppress("UNCHECKED_CAST")
    private fun addRow(panel: LinearLayout, doc: RowNavDoc, navScheme: JsonNode, values: RenderValues) {
        if (values["visible"] == false) {
            panel.visibility = View.GONE
            return
        }
        val info = doc.getRowInfoCalculator<BaseRowInfo>()?.buildRowInfo(values) ?: return
        val inflater = doc.inflater as RowInflater<RowInflater.RowHolder, BaseRowInfo>
        inflater.navJson = navScheme
        val view = inflater.createView(panel)
        val holder = inflater.createHolder(view)
        inflater.bind(holder, info)
        inflater.applyTheme(holder, info)
        view.setOnClickListener { NavEventDispatcher.dispatch(doc.navEventSpecs, null, values, it.context) }
        panel.removeAllViews()
        panel.addView(view)
        panel.visibility = View.VISIBLE
    }
}
