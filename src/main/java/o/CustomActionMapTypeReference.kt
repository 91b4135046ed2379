/*
 * The anonymous-style subclass lets Jackson deserialize JSON objects as string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class CustomActionMapTypeReference: TypeReference<Map<String, Any>>()
