package app

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import common.ApiConfig
import common.BuildInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import o.DiagnosticsItem
import o.DiagnosticsSection
import o.SurfaceCloseTask

/** The diagnostics screen's entries and the switches it sets (DiagnosticsViewModel's repository). */
interface DiagnosticsRepository {
    fun items(): StateFlow<List<DiagnosticsItem>>

    fun load()

    /** Sets the switch of [key] to [value]; false when [key] has no switch or [value] is not a Boolean. */
    fun perform(key: DiagnosticsKey, value: Any?): Boolean
}

/**
 * The sections of the diagnostics screen: this app and device, the current event, the actions, and the switches,
 * whose values are kept in the "diagnostics" preferences.
 */
class DefaultDiagnosticsRepository : DiagnosticsRepository {
    private val items = MutableStateFlow<List<DiagnosticsItem>>(emptyList())
    private val switches = listOf(
        DiagnosticsKey.EnableDebugging to "Enable debugging",
        DiagnosticsKey.DisableAppLock to "Disable app lock"
    )

    private fun preferences() = DatadogUserInfoProvider.read("diagnostics")

    override fun items(): StateFlow<List<DiagnosticsItem>> = items

    override fun load() {
        val provider = CurrentEventProvider.getInstance()
        val event = if (provider.hasCurrentEvent()) provider.event else null
        items.value = listOf(
            DiagnosticsSection("App", listOf(
                DiagnosticsItem.DataRow("Version", BuildInfo.VERSION_NAME),
                DiagnosticsItem.DataRow("Device", SurfaceCloseTask.deviceId()),
                DiagnosticsItem.DataRow("Server", ApiConfig.baseUrl())
            )),
            DiagnosticsSection("Event", if (event == null) listOf(DiagnosticsItem.DataRow("Event", "none")) else listOf(
                DiagnosticsItem.DataRow("Event", event.eid),
                DiagnosticsItem.DataRow("Person", event.pid),
                DiagnosticsItem.DataRow("Node", event.nodeUrl)
            )),
            DiagnosticsSection("Actions", listOf(
                DiagnosticsItem.Clickable("Reload notifications", DiagnosticsKey.ReloadNotifications),
                DiagnosticsItem.Clickable("Create DeviceStatus document", DiagnosticsKey.CreateDeviceStatusDoc),
                DiagnosticsItem.Clickable("App settings", DiagnosticsKey.AppSettings)
            )),
            DiagnosticsSection("Settings", switches.map { (key, title) ->
                DiagnosticsItem.Checkable(title, key, preferences().getBoolean(key.name, false))
            })
        )
    }

    override fun perform(key: DiagnosticsKey, value: Any?): Boolean {
        if (value !is Boolean || switches.none { it.first == key }) return false
        preferences().edit().putBoolean(key.name, value).apply()
        load()
        return true
    }
}
