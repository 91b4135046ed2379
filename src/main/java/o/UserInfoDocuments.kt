package o

import com.prirero.android.models.result.NetworkResult

/**
 * One page of documents from the event's node (the paginated list's source): a GET of the url through the server
 * client, its JSON answer as a map ({"documents": [...], "bookmark": ...}); a failed call is the error with its
 * cause.
 */
suspend fun UserInfoDeserializer.fetchDocuments(url: String): NetworkResult<Map<String, Any>> =
    try {
        @Suppress("UNCHECKED_CAST")
        NetworkResult.Success(UserInfoDeserializer.mapper.readValue(request("GET", url), Map::class.java) as Map<String, Any>)
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }

/**
 * A list from the event's node (the filter options of a key: [{"key": ..., "options": [...]}, ...]): a GET of the url
 * through the server client, its JSON answer as a list of maps; a failed call is the error with its cause.
 */
suspend fun UserInfoDeserializer.fetch(url: String): NetworkResult<List<Map<String, Any?>>> =
    try {
        @Suppress("UNCHECKED_CAST")
        NetworkResult.Success(UserInfoDeserializer.mapper.readValue(request("GET", url), List::class.java) as List<Map<String, Any?>>)
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
