/*
 * Anonymous-style subclass that holds the full List<Map<String, Any?>> generic type for Jackson.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeRefThree : TypeReference<List<Map<String, Any?>>>()
