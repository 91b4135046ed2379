package app

/**
 * Battery events that BatteryEventEmitter publishes.
 */
sealed class BatteryEvent {
    data class Charging(val isCharging: Boolean) : BatteryEvent()
    data class ChargingWithReason(val isCharging: Boolean, val reason: String) : BatteryEvent()
}
