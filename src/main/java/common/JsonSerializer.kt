package common

import com.fasterxml.jackson.databind.SerializationFeature
import com.prirero.android.utils.ObjectMapperFactory

/** Writes values as JSON with the app's mapper. */
class JsonSerializer {
    /** The value as JSON (indented when [pretty]), or null when it cannot be written. */
    fun serialize(value: Any?, pretty: Boolean): String? = runCatching {
        val writer = ObjectMapperFactory.getObjectMapper().writer()
        (if (pretty) writer.with(SerializationFeature.INDENT_OUTPUT) else writer).writeValueAsString(value)
    }.getOrNull()
}
