package o

/**
 * Whether reselecting the home tab goes back to the home screen (popping what is shown over it). A screen that must
 * not be left that way turns [popToHomeAllowed] off while it is shown; nothing in the app does so yet.
 */
class HomeNavHelper {
    @Volatile
    var popToHomeAllowed: Boolean = true

    fun canPopToHome(): Boolean = popToHomeAllowed
}
