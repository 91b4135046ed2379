package common

import o.UserInfoDeserializer

/** Deletes the stored events of a removed account's invitation ([eid] is its "eid-pid"), in a database transaction. */
class RemoveAccountEventBlock(private val deserializer: UserInfoDeserializer, private val eid: String) : suspend () -> Unit {
    override suspend fun invoke() = deserializer.database.dao().deleteEvents(eid)
}
