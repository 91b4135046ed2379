package o

/** Builds AndroidX navigation options from the pop-up settings that the code sets one by one. */
class NavOptions private constructor() {
    class Builder {
        var popUpToId: Int = -1
        var popUpToRoute: String? = null
        var popUpToInclusive: Boolean = false
        var popUpToSaveState: Boolean = false

        fun build(): androidx.navigation.NavOptions {
            val builder = androidx.navigation.NavOptions.Builder()
            val route = popUpToRoute
            if (route != null) builder.setPopUpTo(route, popUpToInclusive, popUpToSaveState)
            else builder.setPopUpTo(popUpToId, popUpToInclusive, popUpToSaveState)
            return builder.build()
        }
    }
}
