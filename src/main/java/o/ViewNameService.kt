package o

import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit service that sends a POST to a caller-supplied URL with the given headers.
 */
interface ViewNameService {
    @POST
    fun postToUrl(@Url url: String?, @HeaderMap headers: Map<String, String>): Call<Unit?>?
}
