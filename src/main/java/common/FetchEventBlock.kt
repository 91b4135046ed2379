package common

import com.prirero.android.domain.data.model.PrireRoEvent
import o.UserInfoDeserializer

/** The event list's read of the stored event that is active (null when none is), run in a database transaction. */
class FetchEventBlock(private val deserializer: UserInfoDeserializer) : suspend () -> PrireRoEvent? {
    override suspend fun invoke(): PrireRoEvent? = deserializer.findActiveEvent()
}
