package common

/** A change of the app's navigation that open screens react to. */
sealed class NavigationState {
    /** The online navigation is back (the protected flow runs): the offline screens hand over to it. */
    object InProtectedFlow : NavigationState()
}
