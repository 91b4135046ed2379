/*
 * Forwards battery events to collectors of a shared flow. Each emit runs in its own coroutine in
 * the given scope, so callers do not wait for subscribers.
 */
package app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BatteryEventEmitter(val scope: CoroutineScope) {
    /**
     * With no replay and no buffer, an event emitted while nobody collects is lost.
     */
    private val _events = MutableSharedFlow<BatteryEvent>()
    val events: SharedFlow<BatteryEvent> = _events.asSharedFlow()

    fun emitChargingWithReason(recording: String) {
        // The charging flag is always true here; only the reason text varies.
        scope.launch { _events.emit(BatteryEvent.ChargingWithReason(true, recording)) }
    }

    fun emitCharging(isCharging: Boolean) {
        scope.launch { _events.emit(BatteryEvent.Charging(isCharging)) }
    }
}
