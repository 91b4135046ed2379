/*
 * Carries the List<Map<String, Any?>> type past erasure so Jackson can read it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeRefTwo : TypeReference<List<Map<String, Any?>>>()
