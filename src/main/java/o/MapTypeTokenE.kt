/*
 * Type token that lets Jackson read a JSON object as Map<String, Any>.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeTokenE: TypeReference<Map<String, Any>>()
