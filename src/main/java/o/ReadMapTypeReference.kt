/*
 * Carries the full Map<String, Any> generic type into Jackson for reading JSON objects.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ReadMapTypeReference: TypeReference<Map<String, Any>>()
