package common

import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import o.TemplateRenderer

/**
 * Computes a row's info from one row of a doc's data: each of the doc's row templates ("render" -> "mapping", key ->
 * mustache template) is rendered against the row's values and set on the row info's field of that name; the row's
 * values are kept as its rawData. Subclasses give the row info class (createInfoObject) and add their own fields.
 */
open class RowInfoCalculator<I : RowInfo> {

    var mustacheTemplates: Map<String, Any?> = emptyMap()

    open fun init(doc: RenderableNavDoc, rowRenderType: RowRenderType) {
        mustacheTemplates = doc.renderInfo.mustacheTemplates ?: emptyMap()
    }

    open fun createInfoObject(): RowInfo = BaseRowInfo()

    open fun newRowInfo(): BaseRowInfo = createInfoObject() as BaseRowInfo

    open fun buildRowInfo(values: RenderValues): BaseRowInfo = fill(newRowInfo(), values)

    @Suppress("UNCHECKED_CAST")
    open fun preCalculateRow(values: RenderValues): I = fill(createInfoObject(), values) as I

    private fun <R : RowInfo> fill(info: R, values: RenderValues): R {
        val mapper = ObjectMapperFactory.getObjectMapper()
        for (key in mustacheTemplates.keys) {
            val text = renderString(values, key) ?: continue
            // A template whose value does not fit its field (a number field given text) leaves the field as it is.
            runCatching {
                mapper.readerForUpdating(info).readValue<Any>(JsonNodeFactory.instance.objectNode().put(key, text))
            }
        }
        info.rawData = values
        return info
    }

    /** The key's template rendered against the values; null when the doc has no template for the key. */
    fun renderString(values: RenderValues, key: String): String? {
        val template = mustacheTemplates[key] ?: return null
        return TemplateRenderer.render(template.toString(), values)
    }
}
