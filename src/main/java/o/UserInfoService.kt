package o

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/** The user-info calls of the event servers: each passes its absolute URL and, but for delete, the user-info map. */
interface UserInfoService {
    @DELETE
    suspend fun delete(@Url url: String): Response<Any>

    @PUT
    suspend fun put(@Url url: String, @Body body: Map<String?, @JvmSuppressWildcards Any>): Response<Any>

    @POST
    suspend fun post(@Url url: String, @Body body: Map<String?, @JvmSuppressWildcards Any>): Response<Any>
}
