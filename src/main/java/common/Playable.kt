package common

/** A view holder whose video can play while it is on screen. */
interface Playable {
    fun isPlayable(): Boolean

    fun start()

    fun isStopped(): Boolean

    fun stop()
}
