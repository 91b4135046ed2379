package o

import androidx.compose.material.SnackbarDuration
import com.prirero.android.models.DeviceStatus

internal class EventCollectingSuspendLambda(
    private val viewModel: Lazy<DiagnosticsViewModel>,
    private val snackbar: SnackbarHolder,
    private val activity: DiagnosticsActivity
) {
    /**
     * Events are handled one at a time in the order they are emitted. showSnackbar suspends until
     * the snackbar is dismissed, so later events wait.
     */
    suspend fun collectEvents() {
        val events = viewModel.value.events
        events.collect { diagnosticEvent ->
            when {
                diagnosticEvent is SnackbarEvent -> {
                    snackbar.snackbarHostState.showSnackbar(
                        message = diagnosticEvent.message,
                        duration = SnackbarDuration.Short
                    )
                }
                diagnosticEvent is SessionEvent -> {
                    activity.showSession(session = diagnosticEvent.session())
                }
                // These events are compared by equality. Events that match no branch are dropped.
                diagnosticEvent == DeviceStatusEvents -> {
                    DeviceStatus.updateDeviceStatusDocument()
                }
                diagnosticEvent == SendActionEvents -> {
                    ParseEvent.lazyInstance().value.execute()
                }
            }
        }
    }
}
