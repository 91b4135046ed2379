/*
 * Subclassing TypeReference keeps Map<String, Any> available to Jackson at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeTokenD: TypeReference<Map<String, Any>>()
