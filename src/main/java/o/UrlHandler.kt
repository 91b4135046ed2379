package o

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Decides for a web view which links it loads itself (http and https pages) and which go to the screen's url
 * callback (the app's prirero: functions and the schemes a system app opens), and holds the commands pending for
 * the view until it reports them handled.
 */
class UrlHandler {
    private val pending = MutableStateFlow<List<NavCommand>>(emptyList())
    val commands: StateFlow<List<NavCommand>> = pending

    fun onCommandHandled(id: Long) = pending.update { commands -> commands.filterNot { it.id == id } }

    /** Returns true when the link was handed to the callback instead of being loaded by the web view. */
    fun handle(uri: Uri, urlCallback: (Uri) -> Unit): Boolean {
        val scheme = uri.scheme?.lowercase()
        if (scheme == "http" || scheme == "https") return false
        urlCallback(uri)
        return true
    }
}
