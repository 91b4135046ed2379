package o

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/** The server's offline settings: the JSON object found at the settings address. */
interface OfflineSettingsApi {
    @GET
    suspend fun getSettings(@Url url: String): Response<Map<String, Any?>>
}
