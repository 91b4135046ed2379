package o

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.NavEvent

/**
 * Runs a doc's nav events: the target of each spec of the given type (of every spec when no type is
 * given) is rendered with the values and sent to the function receiver, which builds and runs it.
 */
object NavEventDispatcher {
    @JvmStatic
    fun dispatch(navEventSpecs: List<NavEvent>?, type: NavEvent.NavEventType?, values: Any?, context: Context?) {
        if (navEventSpecs == null || context == null) return
        for (spec in navEventSpecs) {
            if (type != null && spec.type != type) continue
            val target = spec.target ?: continue
            val intent = Intent(AppScriptsExecutor.ACTION_EXECUTE_FUNCTION)
                .putExtra("target", TemplateRenderer.render(target, values))
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }
}
