/*
 * Declares the contract for starting and stopping playback and for querying its state.
 */
package o

interface PlaybackControl {
    val isPlayable: Boolean
    val isStopped: Boolean
    fun start()
    fun stop()
}
