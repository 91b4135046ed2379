/*
 * Parses JSON text with the shared object mapper from UserInfoDeserializer into either a
 * string-keyed map or a string list. Malformed input raises JsonProcessingException.
 */
package core

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import o.UserInfoDeserializer

@Throws(JsonProcessingException::class)
fun parseStringMap(s: String): Map<String, Any?> {
    // The anonymous TypeReference subclass keeps the generic type arguments that erasure would
    // otherwise drop.
    return UserInfoDeserializer.objectMapper().readValue(s, object : TypeReference<Map<String, Any?>>() {})
}

@Throws(JsonProcessingException::class)
fun parseStringList(s: String): List<String> {
    return UserInfoDeserializer.objectMapper().readValue(s, object : TypeReference<List<String>>() {})
}
