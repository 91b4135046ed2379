package core

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Reference for parsing [Map] class
 */
class StringMapTypeReference : TypeReference<Map<String, String>>()
