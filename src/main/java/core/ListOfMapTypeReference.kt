package core

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Reference for parsing [List] of [Map]
 */
class ListOfMapTypeReference : TypeReference<List<Map<String, Any?>>>()
