/*
 * Declares the contract for a live-stream store. A StateFlow exposes the current repository object
 * and selectStream picks one stream. Two SharedFlows report loading and refresh activity, and the
 * suspend fetch calls return a NetworkResult for a list of stream ids or for an event.
 */
package core

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface LiveStreamRepository {
    fun liveStream(): StateFlow<LiveStreamRepositoryObject>
    fun selectStream(streamId: String)
    fun loadingUpdates(): SharedFlow<Boolean>
    fun refreshUpdates(): SharedFlow<Boolean>
    fun reset()
    fun lookup(
        oktaUserName: String
    ): Any?

    suspend fun fetchStreams(liveStreamIds: List<String>): NetworkResult<Any>
    suspend fun fetchEventStreams(
        eventId: String,
        forceRefresh: Boolean
    ): NetworkResult<Any>
}
