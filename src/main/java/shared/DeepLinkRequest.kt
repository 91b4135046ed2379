package shared

import android.content.Intent
import androidx.navigation.NavDeepLinkRequest

object DeepLinkRequest {
    /** The deep link request of an intent (its data, action and type). */
    fun IntentRequest(intent: Intent): NavDeepLinkRequest = NavDeepLinkRequest(intent.data, intent.action, intent.type)
}
