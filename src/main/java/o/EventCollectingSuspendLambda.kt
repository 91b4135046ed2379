/*
 * Collects the diagnostics view model's event stream and handles each event by kind: a message
 * event shows a short snackbar, a navigation event opens the resolved session in the activity, and
 * two single events refresh the device status document or fetch and schedule notifications.
 * collectEvents suspends until the flow ends, so it must run in a coroutine, and events that match
 * no branch are dropped.
 */
package o

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import app.DiagnosticsViewModel
import app.ReloadNotificationsEvent as SendActionEvents
import app.ShowMessage as SnackbarEvent
import app.ShowProgress as DeviceStatusEvents
import com.prirero.android.models.DeviceStatus
import com.prirero.android.ui.diagnostics.DiagnosticsActivity
import common.NotificationScheduler as ParseEvent
import o.Navigation as SessionEvent

internal class EventCollectingSuspendLambda(
    private val viewModel: Lazy<DiagnosticsViewModel>,
    private val snackbar: ScaffoldState,
    private val activity: DiagnosticsActivity
) {
    suspend fun collectEvents() {
        val events = viewModel.value.events
        events.collect { diagnosticEvent ->
            when {
                diagnosticEvent is SnackbarEvent -> {
                    // showSnackbar suspends until the snackbar is dismissed or times out, so later
                    // events wait until then.
                    snackbar.snackbarHostState.showSnackbar(
                        message = diagnosticEvent.message,
                        duration = SnackbarDuration.Short
                    )
                }
                diagnosticEvent is SessionEvent -> {
                    activity.showSession(session = diagnosticEvent.resolveDestination())
                }
                diagnosticEvent == DeviceStatusEvents -> {
                    DeviceStatus.updateDeviceStatusDocument()
                }
                diagnosticEvent == SendActionEvents -> {
                    ParseEvent.lazyInstance().value.fetchAndScheduleNotifications()
                }
            }
        }
    }
}
