/*
 * Jackson type token that keeps the list-of-maps generic type at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ParticipantsTypeReference: TypeReference<List<Map<String, Any?>>>()
