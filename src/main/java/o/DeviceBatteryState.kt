package o

/** The last battery state the launcher received: level on a 0-10 scale, status and plugged state. */
class DeviceBatteryState private constructor() {
    @Volatile private var batteryLevel = 0.0
    @Volatile private var batteryStatus = 1
    @Volatile private var pluggedState = 0

    fun setBatteryLevel(level: Double) { batteryLevel = level }
    fun getBatteryLevel(): Double = batteryLevel
    fun setBatteryStatus(status: Int) { batteryStatus = status }
    fun getBatteryStatus(): Int = batteryStatus
    fun setPluggedState(state: Int) { pluggedState = state }
    fun getPluggedState(): Int = pluggedState

    companion object {
        @JvmStatic
        val instance = DeviceBatteryState()
    }
}
