/*
 * Jackson type token for reading a whole websocket message as a string-keyed map.
 */
package app

import com.fasterxml.jackson.core.type.TypeReference

class MessageTypeReference : TypeReference<Map<String, Any?>>()
