package o

/**
 * Translates i18n keys (dotted paths such as "rebranding.brand_error_text") through a map of texts whose nested
 * maps follow the key's parts, as the activation info's i18n is laid out. A key without a text reads as itself.
 */
class Translator(private val texts: () -> Map<String, Any?>?) {

    fun translate(key: String): String = translateWith(key, texts())

    fun lookup(key: String): String = translate(key)

    fun translateWith(key: String, i18n: Map<String, Any?>?): String {
        var node: Any? = i18n
        for (part in key.split('.')) {
            node = (node as? Map<*, *>)?.get(part)
        }
        return node as? String ?: i18n?.get(key) as? String ?: key
    }

    /** The text of [key] in [i18n], or the key itself when it has none. */
    fun rawLookup(key: String, i18n: Map<String, Any?>?): String = translateWith(key, i18n)

    fun translateFallback(key: String): String = translate(key)

    fun translateKey(key: String): String = translate(key)

    /** Fills the HTML template's {{key}} tags with the i18n texts. */
    fun formatHtml(html: String, i18n: Map<String, Any?>?): String = TemplateEngine.read(html, i18n)
}
