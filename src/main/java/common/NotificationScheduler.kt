/*
 * Fetches notification records through an app script, keeps those whose delivery_mode is
 * "schedule", and turns each one into a JobScheduler job that fires at its timestamp.
 * fetchAndScheduleNotifications runs on the injected coroutine scope and only does so when the
 * session has an event and the settings are enabled. It cancels every pending job and then passes
 * the list to scheduleAll. scheduleAll unwraps entries that hold nested notification lists, and
 * scheduleNotification renders the texts and builds each job. Job ids come from a counter held by
 * the shared lazy instance, so they keep rising across calls in one process.
 */
package common

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PersistableBundle

import com.prirero.android.api.PrireRoApi
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.job.JobKindType
import com.prirero.android.services.job.PrireRoJobService
import com.prirero.android.utils.RenderValues

import java.util.concurrent.TimeUnit

import o.DatadogUserInfoProvider as ServiceLocator
import o.PushMessage as NotificationData
import o.TemplateRenderer as TextRenderer
import o.UserInfoDeserializer as SessionStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * The primary constructor is private, so instances come from the no-argument constructor below,
 * which pulls each dependency from ServiceLocator.
 */
class NotificationScheduler private constructor(
        private val deserializer: SessionStore,
        private val scope: CoroutineScope,
        val executor: AppScriptsExecutor,
        private val ddCompanion: NotificationSettings) {

    val notificationHelper: NotificationHelper = NotificationHelper.getInstance()
    /**
     * This counter is incremented once per scheduled job and never reset, even after
     * clearNotifications cancels every job.
     */
    private var nextJobId = 1

    constructor() : this(
            deserializer = ServiceLocator.session(),
            scope = ServiceLocator.appScope,
            executor = ServiceLocator.appScriptsExecutor(),
            ddCompanion = ServiceLocator.notificationSettingsLazy.value
    )

    fun fetchAndScheduleNotifications() {
        // Both checks run before launching; if either fails, nothing is fetched and existing jobs
        // are left in place.
        if (deserializer.hasEvent() && ddCompanion.isEnabled()) {
            scope.launch {
                val appScriptInfo =
                        AppScriptInfo("notifications/get-all-notifications",
                                mapOf("includeFutureNotifications" to true))

                // firstOrNull takes only the first emission; if the flow emits nothing, the result
                // is null and both the clearing and the scheduling are skipped.
                val rawNotifications =
                        executor.executeAppScriptFlow<List<Map<String, Any?>>>(appScriptInfo).firstOrNull()

                rawNotifications?.let { notificationList ->

                    val schedules =
                            notificationList.filter { it["delivery_mode"] == "schedule" }.let {
                                // On Samsung devices a list longer than 400 is cut to its first
                                // 400 entries, so 450 matching entries schedule indices 0 to 399.
                                if (Build.MANUFACTURER.equals("samsung", ignoreCase = true) && it.count() > 400)
                                    it.subList(0, 400) else it
                            }

                    // Existing jobs are cancelled before rescheduling, so a repeated fetch
                    // replaces the earlier schedules instead of adding duplicates.
                    clearNotifications(AppContextHolder.context)
                    scheduleAll(AppContextHolder.context, schedules)
                }
            }
        }
    }

    fun scheduleAll(context: Context, data: List<Map<String, Any?>>) {
        data.forEach {
            var notificationData: MutableMap<String, Any?>
            // For an entry that holds the notifications key, a list schedules each element, a
            // single value is scheduled alone, and null is skipped. Any other entry is copied into
            // a mutable map and scheduled itself.
            if (it.containsKey(PrireRoApi.FpType.LocalNotification.NOTIFICATIONS)) {
                when (val notification = it[PrireRoApi.FpType.LocalNotification.NOTIFICATIONS]) {
                    null -> {}
                    is List<*> -> {
                        notification.forEach { notification ->
                            @Suppress("UNCHECKED_CAST")
                            scheduleNotification(context, notification as MutableMap<String, Any?>)
                        }
                    }
                    else -> {
                        @Suppress("UNCHECKED_CAST")
                        scheduleNotification(context, notification as MutableMap<String, Any?>)
                    }
                }
            } else {
                notificationData = it.toMutableMap()
                scheduleNotification(context, notificationData)
            }
        }
    }

    private fun scheduleNotification(context: Context, notificationData: MutableMap<String, Any?>) {
        val currentTime = System.currentTimeMillis()
        // A missing timestamp, or one that cannot be read as a long, is logged and the entry is
        // skipped.
        val timestamp = CouchTyper.asLong(notificationData["timestamp"]) ?: kotlin.run {
            logMessage("Unable to schedule notifications with no notify_date")
            return
        }
        // The timestamp is taken as seconds, so 1000 becomes 1_000_000 ms.
        val time = TimeUnit.SECONDS.toMillis(timestamp.toInt().toLong())
        // A time in the past is skipped; a time equal to now passes with a delay of zero.
        if (currentTime > time) {
            logMessage("Notification expired or no information available, skipping ... ")
            return
        }
        // The session is checked again here because scheduleAll is public and can be called
        // without the guard in fetchAndScheduleNotifications; with no event, nothing is scheduled
        // and nothing is logged.
        if (ServiceLocator.session().hasEvent()) {
            ServiceLocator.session().event.let { currentUser ->
                notificationData["eid"] = currentUser.eid
                notificationData["pid"] = currentUser.pid
                val renderValues = RenderValues()
                if (notificationData["title"] != null) {
                    notificationData["title"] =
                            TextRenderer.render(notificationData["title"] as String, renderValues)
                }
                // The subtitle falls back to the body, then to the text
                val textToConvert = notificationData["subtitle"]
                        ?: notificationData["body"]
                        ?: notificationData["text"]
                // The rendered text is always stored under subtitle, whichever key supplied it.
                if (textToConvert != null) {
                    notificationData["subtitle"] = TextRenderer.render(textToConvert as String, renderValues)
                }
                val notification = NotificationData(notificationData.toMap())
                // The earlier check keeps this value at zero or above. For example, a time of
                // 10_000 at 4_000 gives a minimum latency of 6_000 ms and a deadline of 66_000 ms.
                val delay = time - currentTime
                val serviceComponent = ComponentName(context, PrireRoJobService::class.java)
                val builder = JobInfo.Builder(nextJobId++, serviceComponent)
                val bundle = PersistableBundle()
                bundle.putString("status", notification.status)
                bundle.putString("eid", notification.eid)
                bundle.putString("pid", notification.pid)
                bundle.putString("title", notification.title)
                bundle.putString("subtitle", notification.text)
                bundle.putInt("sound", 1)
                bundle.putInt("vibrate", 1)
                bundle.putInt("status", 1)
                bundle.putInt("led", 1)
                bundle.putStringArray("urls", notification.urls)
                notification.timestamp?.let {
                    bundle.putInt("timestamp", it)
                }
                bundle.putInt("JOB_KIND", JobKindType.NOTIFICATION.code)
                val job = builder.setExtras(bundle)
                        .setMinimumLatency(delay)
                        .setOverrideDeadline(delay + 60_000) // Maximum delay, 1 minute
                        .build()
                val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                // Scheduling with an id that is already pending replaces that job.
                jobScheduler.schedule(job)
            }
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so only one instance is created, on first access.
         */
        private val instanceLazy: Lazy<NotificationScheduler> = lazy { NotificationScheduler() }

        @JvmStatic
        fun lazyInstance(): Lazy<NotificationScheduler> = instanceLazy

        @JvmStatic
        fun instance(): NotificationScheduler = instanceLazy.value

        @JvmStatic
        fun clearNotifications(context: Context) {
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // This cancels every job this app has scheduled, not just notification jobs.
            jobScheduler.cancelAll()
        }

        @JvmStatic
        fun logMessage(message: String) {
            AppLogger.log(message)
        }
    }
}
