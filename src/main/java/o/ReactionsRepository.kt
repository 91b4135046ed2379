package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Reactions
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * A live stream's reactions on the event's node (log/live-stream/<logId>/reactions, see o/SendClapsWork): the
 * claps sent from this device and the reactions read back. The requests run on [ioDispatcher].
 */
class ReactionsRepository(private val deserializer: UserInfoDeserializer) {
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    suspend fun fetchReactions(logId: String): NetworkResult<Reactions> {
        val event = deserializer.event
        val url = "%s/api/v1/eid/%s/log/live-stream/%s/reactions".format(event.nodeUrl, event.eid, logId)
        return when (val result = fetchWithParams(deserializer, url, emptyMap())) {
            is NetworkResult.Success -> NetworkResult.Success(
                ObjectMapperFactory.getObjectMapper().convertValue(result.data, Reactions::class.java))
            is NetworkResult.Error -> result
            else -> NetworkResult.Error(IllegalStateException(result.toString()))
        }
    }

    suspend fun sendClaps(claps: Int, logId: String): NetworkResult<Any> = sendClapsWork(claps, deserializer, logId)
}
