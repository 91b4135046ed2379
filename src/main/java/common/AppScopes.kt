package common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The app's coroutine scopes: [mainScope] runs on the main thread for as long as the process lives. */
object AppScopes {
    val mainScope: CoroutineScope = MainScope()
}
