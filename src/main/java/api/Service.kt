/*
 * Defines a Retrofit interface of suspending HTTP calls whose address always comes from the caller
 * through @Url, so no method fixes its own path. GET calls fetch state, and POST calls send either
 * nothing or a string-keyed map body.
 */
package api

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The body maps' value types go out without wildcards: Retrofit refuses a `Map<String, ?>` body.
 */
@JvmSuppressWildcards
interface Service {

    @GET
    suspend fun getInitialState(@Url url: String): Response<InitialState>

    /**
     * Posts with no body, so any parameters must already be in the url.
     */
    @POST
    suspend fun sendInteraction(@Url url: String): Response<Interaction>

    @POST
    suspend fun executePoll(@Url url: String, @Body map: Map<String, Any>): Response<PollExecution>

    @GET
    suspend fun getLiveStream(@Url url: String): Response<LiveStream>

    @POST
    suspend fun sendInfo(@Url url: String, @Body map: Map<String, Any>): Response<Map<String, Any>>


    /**
     * Declares Unit instead of Response, so a non-2xx status surfaces as a thrown HttpException
     * rather than a returned value.
     */
    @POST
    suspend fun send(@Url url: String): Unit;

    @POST
    suspend fun sendData(@Url url: String, @Body map: Map<String, Any>): Response<Map<String, Any>>;

    /**
     * The Any response body leaves its shape to whichever converter parses it.
     */
    @POST
    suspend fun sendForResult(@Url url: String, @Body map: Map<String, Any>): Response<Any>;
}
