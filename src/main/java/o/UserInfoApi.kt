package o

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface UserInfoApi {

    @POST
    suspend fun post(@Url url: String, @Body body: Map<String, Any?>): Response<Unit>
}
