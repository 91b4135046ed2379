package shared

/** Time as the conversation rows keep it: a row's timestamp is in seconds since the epoch. */
object TimeUtils {
    @JvmStatic
    fun currentTimestamp(): Long = System.currentTimeMillis() / 1000L
}
