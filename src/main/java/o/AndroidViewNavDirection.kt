package o

import androidx.navigation.NavDirections

/**
 * Navigation's NavDirections (an action id and its argument bundle) under the name the app uses.
 */
interface AndroidViewNavDirection : NavDirections
