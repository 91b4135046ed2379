/*
 * Jackson type token for Any, used where the target type is untyped.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ObjectTypeReference : TypeReference<Any>()
