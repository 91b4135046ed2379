/*
 * Subclassing TypeReference keeps Map<String, Any> visible at runtime for Jackson's readValue.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ConvertedMapTypeReference: TypeReference<Map<String, Any>>()
