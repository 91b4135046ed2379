package o

/** Removes the item at an index once its removal animation has run. */
interface AnimateRemover {
    suspend fun awaitRemove(index: Int)
}
