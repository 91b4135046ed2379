/*
 * Turns a notification data bundle into local broadcasts, one for each event string, and defines
 * an intent that carries a diagnostics dropdown selection. The process step parses the bundle's
 * events entry as a JSON list. If that fails, it treats the whole entry as one event. It then
 * renders each event through TemplateRenderer and broadcasts it under the execute action on the
 * application context. DropdownSelectedIntent pairs a key with a chosen value and defines its own
 * equality.
 */
package o

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues

class NotificationBundleProcessor(
    private val bundle: Bundle
) : NotificationProcessor() {
    /**
     * The helper is initialized at construction, so this has happened before process can run.
     */
    init {
        NotificationHelper.instance.initialize()
    }

    override fun process() {
        val mapper = ObjectMapperFactory.getObjectMapper()
        val eventsJson = bundle.getString("events")
        val events: MutableList<String> = mutableListOf()
        if (eventsJson != null) {
            try {
                val list = mapper.readValue(eventsJson, List::class.java)
                events.addAll(list as Collection<String>)
            } catch (e: Exception) {
                // A value that is not a JSON list, such as a plain string, is kept as a single
                // event.
                if (eventsJson != null) {
                    events.add(eventsJson)
                }
            }
        }

        for (event in events) {
            val values = RenderValues()
            // Failures are caught per event, so one bad template does not stop the events after
            // it.
            try {
                val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                intent.putExtra("target", TemplateRenderer.render(event, values))
                LocalBroadcastManager.getInstance(ContextProvider.applicationContext()).sendBroadcast(intent)
            } catch (e: Exception) {
                // Ignore
            }
        }
        bundle.getString("notification")
        val payload: Map<String, Any>
        try {
            payload = mapper.readValue(bundle.getString("payload"), Map::class.java) as Map<String, Any>
            payload["flushrepl"]
            payload["type"]
            payload["eid"]
            payload["pid"]
        } catch (e: Exception) {
            // Ignore
        }
    }
}

class DropdownSelectedIntent(val key: DiagnosticsKey, val selectedValue: String) : IntentBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DropdownSelectedIntent) return false

        // The key is compared by reference identity, while the selected value is compared with
        // equals.
        if (key !== other.key) return false
        if (selectedValue != other.selectedValue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + selectedValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "DropdownSelectedIntent(key=$key, selectedValue=$selectedValue)"
    }
}
