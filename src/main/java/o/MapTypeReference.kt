/*
 * Captures the generic type Map<String, Any> for Jackson, so a deserialized map keeps its key and
 * value types.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Subclassing is needed because a TypeReference instance keeps its type argument only through an
 * anonymous or named subclass.
 */
class MapTypeReference: TypeReference<Map<String, Any>>()
