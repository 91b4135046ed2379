package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.launch
import o.DatadogUserInfoProvider as ServiceLocator

/**
 * Sends the new message screen's message: the text and the participants (person id to name, the sender first)
 * go to the app script that the nav doc names for sending (actions.sendMessage), under "messageInfo" with
 * "version" 4, the way the conversation screens hand a payload to their scripts (markMessageAsRead's
 * "messageReadInfo"). messageDispatching tells the screen a send started, messageDispatched that it went
 * through, error why it failed.
 */
class NewMessageViewModel(
    private val navDoc: MessageNavDoc,
    private val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
) : ViewModel() {

    private val errors = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> get() = errors

    private val dispatching = MutableLiveData<Unit>()
    val messageDispatching: LiveData<Unit> get() = dispatching

    private val dispatched = MutableLiveData<Unit>()
    val messageDispatched: LiveData<Unit> get() = dispatched

    fun sendMessage(text: String, participants: Map<String, String>) {
        val script = navDoc.actions.sendMessage
        if (script == null) {
            errors.value = IllegalStateException("The new message screen names no script that sends messages")
            return
        }
        val params = script.cloneParams()
        params["messageInfo"] = mapOf("body" to text, "participants" to participants)
        params["version"] = 4
        script.params = params

        dispatching.value = Unit
        viewModelScope.launch {
            try {
                executor.run(script)
                dispatched.value = Unit
            } catch (e: Exception) {
                errors.value = e
            }
        }
    }

    class Factory(private val navDoc: MessageNavDoc) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = NewMessageViewModel(navDoc) as T
    }
}
