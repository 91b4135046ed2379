/*
 * Gives Jackson the Map<String, Any> target type, which erasure would otherwise lose.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class RemoteActionMapTypeReference: TypeReference<Map<String, Any>>()
