package o

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a view model's work in its scope, and the app's actions ({"method": ..., "params": ...}) from outside a
 * screen: an action goes out as the EXECUTE_PRIRERO_FUNCTION broadcast, which the launcher activity's function
 * receiver runs on the screen shown.
 */
object ActionDispatcher {
    @JvmStatic
    fun coroutineScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun dispatch(action: Map<String, Any?>) {
        val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
            .putExtra("target_object", HashMap(action))
        LocalBroadcastManager.getInstance(DatadogUserInfoProvider.application).sendBroadcast(intent)
    }
}
