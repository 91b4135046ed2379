package o

import com.prirero.android.utils.RenderValues

/** Renders template texts, and the string values of maps, against render values. */
object TemplateRenderer {

    @JvmStatic
    fun render(template: String?, context: Any?): String =
        if (template.isNullOrEmpty()) "" else TemplateEngine.read(template, context)

    @JvmStatic
    fun read(template: String?, context: Any?): String = render(template, context)

    @JvmStatic
    fun execute(template: String?, context: Any?): String = render(template, context)

    /** A copy of the map whose string values (in nested maps and lists too) are rendered. */
    @JvmStatic
    fun <V> renderMap(values: Map<String, V>, context: Any?): Map<String, V> {
        val result = LinkedHashMap<String, V>()
        for ((key, value) in values) {
            @Suppress("UNCHECKED_CAST")
            result[key] = renderValue(value, context) as V
        }
        return result
    }

    @JvmStatic
    fun <V> renderParams(params: Map<String, V>, context: Any?): Map<String, V> = renderMap(params, context)

    private fun renderValue(value: Any?, context: Any?): Any? = when (value) {
        is String -> render(value, context)
        is Map<*, *> -> value.entries.associate { (k, v) -> k to renderValue(v, context) }
        is List<*> -> value.map { renderValue(it, context) }
        else -> value
    }
}

/** The text rendered against [values]. */
fun String.render(values: RenderValues): String = TemplateRenderer.render(this, values)
