package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Subclassing TypeReference keeps Map<String, Any> readable by Jackson at runtime.
 */
class MapTypeReference: TypeReference<Map<String, Any>>()
