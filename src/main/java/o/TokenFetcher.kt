package o

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * The device's push token: the one that Firebase Cloud Messaging last handed to the app's messaging service
 * (app.PushMessagingService.onNewToken), kept in the app's preferences. Until one has come, asking for it fails.
 */
class TokenFetcher private constructor() {

    private val prefs get() = DatadogUserInfoProvider.read("fcm_token")

    val token: Task<String>
        get() = prefs.getString(KEY, null)?.let { Tasks.forResult(it) }
            ?: Tasks.forException(IllegalStateException("no push token yet"))

    fun store(token: String) = prefs.edit().putString(KEY, token).apply()

    companion object {
        private const val KEY = "token"
        private val instance = TokenFetcher()

        @JvmStatic
        fun instance(): TokenFetcher = instance
    }
}
