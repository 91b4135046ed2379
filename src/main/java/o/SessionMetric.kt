/*
 * Carries timing, count and sampling values for one session type, plus an initially empty history.
 */
package o

class SessionMetric (
    val sessionType: SessionType,
    val sampled: Boolean,
    // Checked for null but not kept.
    name: String,
    val startNs: Long,
    val durationNs: Long,
    val count: Int,
    val threshold: Long?,
    val delayNs: Long
) {
    val history: MutableList<SessionType> = ArrayList()

    /**
     * Sampled by default, with -1 for every timing and count and no threshold.
     */
    constructor(sessionType: SessionType)
            : this(sessionType, true, "", -1, -1, -1, null, -1)

    interface KeyNormalizer {
        fun normalize(key: String): String
    }
}
