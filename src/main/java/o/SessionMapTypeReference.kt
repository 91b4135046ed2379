/*
 * Gives Jackson the full type Map<String, Any> for deserializing session data into a string-keyed
 * map.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class SessionMapTypeReference: TypeReference<Map<String, Any>>()
