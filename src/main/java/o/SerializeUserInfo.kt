package o

/**
 * Returns null when the map or its "response" entry is missing; otherwise JSON text.
 */
internal suspend fun UserInfoDeserializer.serializeUserInfo(user: Map<String, Any>?): String? {

    var o = user?.get("response")
    o?.let {

        // A list of rows, either directly or under "rows", is converted before serializing
        o = when (it) {
            is Map<*, *> ->
                when {
                    // A map whose "rows" is not a List is serialized unchanged.
                    it["rows"] is List<*> -> UserInfoDeserializer.mapRows(it["rows"] as List<*>)
                    else -> it
                }
            is List<*> -> UserInfoDeserializer.mapRows(it)
            else -> it
        }

        return UserInfoDeserializer.objectMapper.writeValueAsString(o)
    }

    return null
}
