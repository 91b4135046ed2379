package o

import com.fasterxml.jackson.core.type.TypeReference

/**Java type Map<String, Object> */
internal class StringMapTypeReference : TypeReference<Map<String,Any?>>()
