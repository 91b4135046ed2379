/*
 * Immutable pairing of the moment voting opened with the countdown duration.
 */
package o

internal data class PollCountdownState(
    val votingOpenedTimestampMillis: Long,
    val countdownMillis: Int,
)
