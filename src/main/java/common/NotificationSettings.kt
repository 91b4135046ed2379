package common

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import o.DatadogUserInfoProvider
import o.UserInfoDeserializer

/** Whether the user lets the app show notifications (the system's setting for the app). */
class NotificationSettings(private val context: Context) {
    fun isEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}

private val notificationSettings: Lazy<NotificationSettings> = lazy { NotificationSettings(AppContextHolder.context) }

/** The locator's notification settings, made on first use. */
val DatadogUserInfoProvider.notificationSettingsLazy: Lazy<NotificationSettings>
    get() = notificationSettings

/** The locator's session store: the selected event's store. */
fun DatadogUserInfoProvider.session(): UserInfoDeserializer = userInfoDeserializer()
