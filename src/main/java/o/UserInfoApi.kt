/*
 * Declares the Retrofit endpoints that the extension functions call. Every method receives its
 * address per call through @Url and sends data as a body map, a query map or multipart parts,
 * sometimes with a header map. Methods returning Response<Unit> expect no body content, while
 * Response<Any> leaves the body's type to the converter.
 */
package o

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface UserInfoApi {

    /** The invitation list of an account (the body carries its invitation token). */
    @POST
    suspend fun sendInvitation(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Response<com.prirero.android.models.InvitationResponse>

    /**
     * Called by the postRequest extension with the caller's body map.
     */
    @POST
    suspend fun post(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any?>?): Response<Unit>

    /**
     * Called by postWithHeaders, and the header map's entries are added as request headers.
     */
    @POST
    suspend fun post(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>?
    ): Response<Unit>

    /**
     * Called by queryRequest, and the map entries go into the URL query string rather than a body.
     */
    @GET
    suspend fun get(@Url url: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any?>?): Response<Unit>

    /**
     * Bodiless POST called by stopWatching, whose URL carries all the request data.
     */
    @POST
    suspend fun post(@Url url: String): Response<Unit>

    @GET
    suspend fun fetch(@Url url: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Any>

    @GET
    suspend fun fetchWithHeaders(
        @Url url: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Any>

    @GET
    suspend fun getRequest(@Url url: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Any>

    /**
     * Takes headers before body, unlike the other POST methods that carry headers.
     */
    @POST
    suspend fun send(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Any>

    @PUT
    suspend fun submit(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Any>

    /**
     * Sends the file part followed by the extra parts as one multipart request.
     */
    @Multipart
    @POST
    suspend fun upload(
        @Url url: String,
        @Part file: MultipartBody.Part?,
        @Part parts: List<@JvmSuppressWildcards MultipartBody.Part>
    ): Response<Any>

    /**
     * Has the same signature and request kind as sendRequest and sendWithHeaders, and is not the
     * method the postRequest extension calls.
     */
    @POST
    suspend fun postRequest(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Any>

    @POST
    suspend fun sendRequest(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Any>

    @POST
    suspend fun sendWithHeaders(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Any>
}
