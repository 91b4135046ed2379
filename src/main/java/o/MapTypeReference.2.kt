package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * As a subclass, it keeps Map<String, Any> readable at runtime for Jackson.
 */
class MapTypeReference : TypeReference<Map<String, Any>>()
