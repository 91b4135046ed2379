package storage

import com.fasterxml.jackson.core.type.TypeReference
import o.UserInfoDeserializer as JsonSupport

/**
 * The database's JSON columns read back: objects as maps, arrays as string lists, the pending
 * analytics events and the content versions (the DAO writes them with the same mapper).
 */
class Converters {

    class EventsTypeReference : TypeReference<List<Map<String, Any>>>()

    class UuidsTypeReference : TypeReference<Map<String, String>>()

    private class MapTypeReference : TypeReference<Map<String, Any>>()

    private class StringListTypeReference : TypeReference<List<String>>()

    companion object {
        /** A JSON object column as a map; null for a NULL column. */
        fun toMap(json: String?): Map<String, Any>? =
            json?.let { JsonSupport.mapper().readValue(it, MapTypeReference()) }

        /** A JSON array column as a list of strings; null for a NULL column. */
        fun toStringList(json: String?): List<String>? =
            json?.let { JsonSupport.mapper().readValue(it, StringListTypeReference()) }
    }
}
