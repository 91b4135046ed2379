package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * The subclass keeps the generic type, so Jackson can read a Map<String, Object> (the cached answers that
 * o.RequestFlowLambda parses).
 */
class StringMapTypeReference : TypeReference<Map<String, Any?>>()
