/*
 * Captures the generic Map<String, String> type for Jackson deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class StringMapTypeToken : TypeReference<Map<String, @JvmWildcard String>>()
