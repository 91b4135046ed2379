package app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import o.DiagnosticsItem
import o.DiagnosticsToggleIntent as ValueAction
import o.Navigation as Navigate

/**
 * View model of the diagnostics screen
 */
class DiagnosticsViewModel(
        private val repository: DiagnosticsRepository =
                DefaultDiagnosticsRepository()
) : ViewModel() {
    /** One-time events for the UI */
    private val eventFlow =
            MutableSharedFlow<DiagnosticsEvent>(
                    extraBufferCapacity = 1
            )

    /**
     * The buffer holds one event under the default SUSPEND overflow. tryEmit then returns false
     * and drops a second undelivered event, and the result is ignored. With no collector, events
     * are lost.
     */
    val events: SharedFlow<DiagnosticsEvent> = eventFlow.asSharedFlow()

    /** Observable data for the UI */
    val items: StateFlow<List<DiagnosticsItem>> = repository.items()

    /**
     * Loading starts as soon as the view model is constructed.
     */
    init {
        repository.load()
    }

    companion object {
        /**
         * Returns the relevant success message based off the given Diagnostics action
         *
         * @param key - The Diagnostics action
         * @return message - A descriptive message
         */
        private fun successMessage(key: DiagnosticsKey): String? {
            // Keys without an entry return null, so their success emits no event.
            val message =
                    when (key) {
                        DiagnosticsKey.CreateDeviceStatusDoc -> "Creating new DeviceStatus document..."
                        DiagnosticsKey.EnableDebugging -> "Restart the app to see the changes"
                        DiagnosticsKey.DisableAppLock -> "Please close the app to apply the changes"
                        else -> null
                    }

            return message
        }
    }

    /**
     * Handles actions sent from the UI.
     */
    fun onAction(action: DiagnosticsAction) {
        when (action) {
            is ValueAction -> handleValueAction(action)
            is KeyAction -> handleKeyAction(action)
            is InputAction -> handleInputAction(action)
        }
    }

    /** [onAction] under the name a row's entered value reaches it by (o.ReflectiveFieldSyncLambda). */
    fun handle(action: DiagnosticsAction) = onAction(action)

    private fun handleValueAction(action: ValueAction) {
        if (repository.perform(
                        action.key, action.toggleValue
                )
        ) {
            // Only emit a message for actions that have one
            val successMessage = successMessage(action.key)
            // A successful action with no message shows nothing.
            successMessage?.let { eventFlow.tryEmit(ShowMessage(it)) }
        } else {
            // Action failed
            eventFlow.tryEmit(ShowMessage("Unknown error"))
        }
    }

    private fun handleKeyAction(action: KeyAction) {
        when (val diagnosticsKey = action.key) {
            DiagnosticsKey.ReloadNotifications ->
                    eventFlow.tryEmit(ReloadNotificationsEvent)
            DiagnosticsKey.CreateDeviceStatusDoc -> {
                // Shows progress first, then the success message
                viewModelScope.launch {
                    eventFlow.emit(ShowProgress)
                    successMessage(diagnosticsKey)?.let {
                        eventFlow.emit(ShowMessage(it))
                    }
                }
            }
            DiagnosticsKey.AppSettings ->
                    eventFlow.tryEmit(Navigate(Destination.Settings))
            else -> {
                // Every other key falls through to this message.
                eventFlow.tryEmit(ShowMessage("Operation not supported"))
            }
        }
    }

    /**
     * Same handling as handleValueAction, including the "Unknown error" message when perform
     * returns false.
     */
    private fun handleInputAction(action: InputAction) {
        if (repository.perform(
                        action.key, action.value
                )
        ) {
            // Only display a message for actions that have one
            val successMessage = successMessage(action.key)
            successMessage?.let { eventFlow.tryEmit(ShowMessage(it)) }
        } else {
            eventFlow.tryEmit(ShowMessage("Unknown error"))
        }
    }
}
