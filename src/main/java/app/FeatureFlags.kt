package app

/**
 * The switches of the message pushes. No remote configuration of them is in the code, so they keep these values:
 * a message push with a handle-message script is offered to that script first, and poll pushes are not blocked.
 */
object FeatureFlags {
    @JvmStatic
    fun handleNotifications(): Boolean = true

    @JvmStatic
    fun isPollsBlocked(): Boolean = false
}
