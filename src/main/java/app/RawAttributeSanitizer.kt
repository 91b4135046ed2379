/*
 * Implements AttributeSanitizer as a pass-through: keys, values, tags and formats come back
 * unchanged, and "raw" is returned only for a null key or format and for any whole-map sanitizing.
 * applyAttributes stores nothing, so attributes() keeps returning the empty map created with the
 * object.
 */
package app

/**
 * Sanitizer that passes keys, values and tags through unchanged; "raw" stands in where none is given.
 */
class RawAttributeSanitizer : AttributeSanitizer {
    private var attributeMap: Map<String, Any?> = HashMap()
    override fun sanitizeKey(key: String?): String {
        return key ?: "raw"
    }

    override fun sanitizeKey(key: String, value: String): String {
        return key
    }

    override fun sanitizeValue(value: String): String {
        return value
    }

    override fun sanitizeValue(value: String, key: String, attributes: Map<String, Any?>?): String {
        return value
    }

    override fun sanitizeValue(value: String, attributes: Map<String, Any?>): String {
        return value
    }

    /**
     * Ignores both the map and the flag, so the same constant comes back for any input.
     */
    override fun sanitizeAttributes(attributes: Map<String, Any?>, flag: Boolean): String {
        return "raw"
    }

    override fun sanitizeTag(tag: String): String {
        return tag
    }

    override fun sanitizeTag(tag: String, attributes: Map<String, Any?>): String {
        return tag
    }

    override fun applyAttributes(attributes: Map<String, Any?>) {
    }

    override fun sanitizeFormat(format: String?, vararg args: Any?): String {
        return format ?: "raw"
    }

    override fun attributes(): Map<String, Any?> {
        return attributeMap
    }
}
