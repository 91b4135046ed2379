/*
 * Subclassing TypeReference keeps List<Map<String, Any?>> available at runtime for Jackson
 * deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeRefOne : TypeReference<List<Map<String, Any?>>>()
