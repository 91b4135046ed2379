package o

/**
 * Types the text a template rendered: "true"/"false" become Booleans, whole numbers Ints (Longs
 * beyond Int), other numbers Doubles; any other text stays as it is.
 */
object ValueParser {
    fun parse(text: String): Any = when {
        text == "true" -> true
        text == "false" -> false
        else -> text.toIntOrNull() ?: text.toLongOrNull() ?: text.toDoubleOrNull() ?: text
    }
}
