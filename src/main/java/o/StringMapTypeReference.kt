package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * The subclass keeps the generic type, so Jackson can read a Map<String, String>.
 */
class StringMapTypeReference : TypeReference<Map<String, String>>()
