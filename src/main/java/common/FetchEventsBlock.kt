package common

import com.prirero.android.domain.data.model.PrireRoEvent
import o.UserInfoDeserializer

/** The event list's read of all stored events, run in a database transaction. */
class FetchEventsBlock(private val deserializer: UserInfoDeserializer) : suspend () -> List<PrireRoEvent> {
    override suspend fun invoke(): List<PrireRoEvent> = deserializer.database.dao().getAllEvents()
}
