/*
 * Builder collects pop-up and animation settings field by field, then build() hands them all to
 * AndroidX's NavOptions.Builder in one chain, where a non-null popUpToRoute takes the place of
 * popUpToId.
 */
package o

/** Builds AndroidX navigation options from the pop-up settings and animations that the code sets one by one. */
class NavOptions private constructor() {
    class Builder {
        var popUpToId: Int = -1
        var popUpToRoute: String? = null
        var popUpToInclusive: Boolean = false
        var popUpToSaveState: Boolean = false
        var enterAnim: Int = -1
        var exitAnim: Int = -1
        var popEnterAnim: Int = -1
        var popExitAnim: Int = -1

        fun build(): androidx.navigation.NavOptions {
            val builder = androidx.navigation.NavOptions.Builder()
                .setEnterAnim(enterAnim).setExitAnim(exitAnim)
                .setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim)
            // Read into a local so the null check smart-casts, since the var could otherwise
            // change between check and use.
            val route = popUpToRoute
            if (route != null) builder.setPopUpTo(route, popUpToInclusive, popUpToSaveState)
            else builder.setPopUpTo(popUpToId, popUpToInclusive, popUpToSaveState)
            return builder.build()
        }
    }
}
