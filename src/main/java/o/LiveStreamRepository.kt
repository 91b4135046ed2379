/*
 * Exposes an event node's live-stream HTTP endpoints as LiveStreamDataSource calls that return
 * NetworkResult. Each suspending method switches to the injected dispatcher and builds an absolute
 * URL from the event's nodeUrl plus a path filled with the eid and ids. It then calls one api
 * method and maps the response. A successful response becomes Success with its body, a
 * non-successful one becomes Error with the error body text and HTTP code, and any thrown
 * exception becomes Error without a code. Only stopWatching differs: it launches on the shared
 * scope and returns at once.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.Service as ApiService

/**
 * The private constructor takes the api, scope and dispatcher as arguments, so they can be
 * supplied directly instead of through the no-argument constructor.
 */
class LiveStreamRepository private constructor(
    private val api: ApiService,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) : LiveStreamDataSource {

    /**
     * Takes the api service and coroutine scope from DatadogUserInfoProvider and runs every
     * request on Dispatchers.IO.
     */
    constructor() : this(DatadogUserInfoProvider.getApiService(), DatadogUserInfoProvider.scope, Dispatchers.IO)

    override suspend fun getLiveStream(
        event: PrireRoEvent,
        liveStreamId: String
    ): NetworkResult<LiveStream> =
        withContext(dispatcher) {
            try {
                // format binds before +, so only the path literal is formatted and a percent sign
                // inside nodeUrl is left alone; for eid "42" and id "abc" the path is
                // /api/v1/eid/42/live-stream/abc.
                val url = event.nodeUrl + "/api/v1/eid/%s/live-stream/%s".format(event.eid, liveStreamId)
                val response = api.getLiveStream(url)

                if (response.isSuccessful) {
                    // If a successful response has a null body, !! throws, and the catch below
                    // turns that into an Error rather than a Success.
                    NetworkResult.Success(response.body()!!)

                } else {
                    // The error body text may be null, which gives an IOException with no message;
                    // raw().code keeps the HTTP status for callers.
                    NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            } catch (e: Exception) {
                // Network failures and parse errors end up here, and this Error has no status
                // code, unlike the one above.
                NetworkResult.Error(e)
            }
        }

    override suspend fun getInitialState(event: PrireRoEvent, liveStreamId: String): NetworkResult<InitialState> =
        withContext(dispatcher) {
            try {
                // Same path as getLiveStream with /initial-state appended.
                val url = event.nodeUrl + "/api/v1/eid/%s/live-stream/%s/initial-state".format(event.eid, liveStreamId)
                val response = api.getInitialState(url)

                if (response.isSuccessful) {
                    NetworkResult.Success(response.body()!!)

                } else {
                    NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }

    override suspend fun postQuestion(
        event: PrireRoEvent,
        liveStreamId: String,
        question: String,
        anonymous: Boolean
    ): NetworkResult<Any> =
        withContext(dispatcher) {
            try {
                val url = event.nodeUrl + "/api/v1/eid/%s/live-stream/%s/questions".format(event.eid, liveStreamId)

                // The request body carries the question text and the anonymous flag under two
                // keys.
                val body = mutableMapOf<String, Any>("question" to question, "anonymous" to anonymous)

                val response = api.sendForResult(url, body)

                if (response.isSuccessful) {
                    NetworkResult.Success(response.body()!!)

                } else {
                    NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }

    override suspend fun submitPollAnswers(
        event: PrireRoEvent,
        liveStreamId: String,
        pollId: String,
        answers: List<String>
    ): NetworkResult<PollExecution> =
        withContext(dispatcher) {
            try {
                // The poll id fills the third %s, after the eid and the live-stream id.
                val url = event.nodeUrl + "/api/v1/eid/%s/live-stream/%s/poll/%s".format(event.eid, liveStreamId, pollId)

                // All selected answers are sent together in one request under the "answers" key.
                val body = mutableMapOf<String, Any>("answers" to answers)

                val response = api.executePoll(url, body)

                if (response.isSuccessful) {
                    NetworkResult.Success(response.body()!!)

                } else {
                    NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }

    override suspend fun startWatching(
        event: PrireRoEvent,
        liveStreamId: String
    ): NetworkResult<Interaction> =
        withContext(dispatcher) {
            try {
                // The returned Interaction comes from the start request; stopWatching below sends
                // the matching stop request without waiting for it.
                val url = event.nodeUrl + "/api/v1/eid/%s/live-stream/%s/start-watching".format(event.eid, liveStreamId)

                val response = api.sendInteraction(url)

                if (response.isSuccessful) {
                    NetworkResult.Success(response.body()!!)

                } else {
                    NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }

    // Fire-and-forget: the result of the request is not observed.
    override fun stopWatching(event: PrireRoEvent, liveStreamId: String) {
        // The request runs on the shared scope rather than the caller's, so it can still run after
        // the caller is gone, and the result of send is discarded.
        scope.launch(dispatcher) {
            val url = event.nodeUrl + "/api/v1/eid/%s/live-stream/%s/stop-watching".format(event.eid, liveStreamId)

            api.send(url)
        }
    }

    override suspend fun isTargeted(
        event: PrireRoEvent,
        targets: List<Any>,
        exceptions: List<Any>
    ): NetworkResult<Map<String, Any?>> =
        withContext(dispatcher) {
            try {
                // Targeting is checked per event only, with no live-stream id, and the path ends
                // with a slash.
                val url = event.nodeUrl + "/api/v1/eid/%s/targeting/is-targeted/".format(event.eid)

                // Both lists are sent as given, including when either is empty.
                val body: Map<String, List<Any>> = mapOf("targets" to targets, "exceptions" to exceptions)

                // The body is returned as a map whose values may be null, with no further checks.
                val response = api.sendInfo(url, body)

                if (response.isSuccessful) {
                    NetworkResult.Success(response.body()!!)

                } else {
                    NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }

    override suspend fun voteOnQuestion(
        event: PrireRoEvent,
        liveStreamId: String,
        upvotes: List<String>,
        downvotes: List<String>
    ): NetworkResult<Any> =
        withContext(dispatcher) {
            try {
                val url = event.nodeUrl + "/api/v1/eid/%s/live-stream/%s/questions/vote".format(event.eid, liveStreamId)

                // Upvotes and downvotes are kept in separate lists under their own keys, so the
                // server can tell them apart.
                val body = mapOf("upvotes" to upvotes, "downvotes" to downvotes)

                // Both vote lists go out together in a single request.
                val response = api.sendData(url, body)

                if (response.isSuccessful) {
                    NetworkResult.Success(response.body()!!)

                } else {
                    NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }
}
