package common

import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.os.PersistableBundle
import androidx.core.app.NotificationCompat
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.services.job.PrireRoJobService
import o.CurrentEventProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.prirero.android.standInWithEvent

/**
 * The event's local notifications are scheduled as jobs (past ones skipped, a "notifications" entry unpacked,
 * the event's ids filled in), and the queued job shows the notification. An event joined through the backend stand-in
 * has its node's scheduled notifications fetched and queued.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSchedulerTest {

    /**
     * The Robolectric application; the JobScheduler and NotificationManager used for scheduling
     * and for the assertions are fetched from it.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun selectEvent() {
        // Only eid "42" and pid "7" are asserted on later, as the ids that the scheduler copies
        // into each job's extras.
        val event = PrireRoEvent(
            eid = "42", pid = "7", appEIDPID = null, actCode = null, authKey = null, imgUrl = null,
            isActivating = false, isInvitation = false, isTestEvent = false, languages = null, mixPanelPID = null,
            activationUUID = null, privateKey = null, manifest = null, nodeUrl = "https://node.example.com",
            parentEvent = null, categoryId = null, eventDescription = null, eventSettings = null, eventConfig = null,
            eventActions = null, i18n = null, analyticsEndpoint = null, theme = null, allNavs = null,
            menuItems = null, bottomBarItems = null, offlineBannerUrl = null, offlineAgenda = null,
            lastOfflineRefreshMillis = 0L, dynamicExtensions = null, config = null, user = null,
            timeZoneName = null, stage = null, activeEvent = true, isActivationStoryboardChecked = false,
            streamID3Enabled = null, anonymizedPid = null,
        )
        CurrentEventProvider.getInstance().selectEvent(event) {}
    }

    /**
     * The provider is a singleton shared by all tests, so an event left selected here would still
     * be current in the next test, and the no-event case would then queue jobs.
     */
    @After
    fun clearEvent() = CurrentEventProvider.getInstance().clear()

    /** JobParameters has no public constructor: the system's one, with the extras and defaults for the rest. */
    private fun jobParameters(extras: PersistableBundle): JobParameters {
        // Takes the declared constructor with the most parameters and fills each parameter by its
        // type: the extras bundle for PersistableBundle, false or zero for boolean, int and long
        // (reflection cannot pass null for a primitive), and null for any other reference type.
        val constructor = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
        constructor.isAccessible = true
        val args = constructor.parameterTypes.map {
            when (it) {
                PersistableBundle::class.java -> extras
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        }
        return constructor.newInstance(*args.toTypedArray()) as JobParameters
    }

    @Test
    fun futureNotificationsAreQueuedAndShownPastOnesSkipped() {
        selectEvent()
        // Timestamps are in seconds, not milliseconds: the current time divided by 1000, plus or
        // minus 3600 s, puts one notification an hour ahead and the other an hour back.
        val inAnHour = System.currentTimeMillis() / 1000 + 3600
        val anHourAgo = System.currentTimeMillis() / 1000 - 3600
        // Three cases in one call: a "notifications" list holding a future and a past entry, and a
        // top-level entry with no timestamp. Only the future Keynote entry is expected to become a
        // job.
        NotificationScheduler.instance().scheduleAll(context, listOf(
            mapOf("notifications" to listOf(
                mapOf("title" to "Keynote", "body" to "Starts soon", "timestamp" to inAnHour,
                    "urls" to listOf("prirero://session/1")),
                mapOf("title" to "Over", "timestamp" to anHourAgo),
            )),
            mapOf("title" to "No time"),
        ))

        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val jobs = jobScheduler.allPendingJobs
        assertEquals(1, jobs.size)
        // eid and pid come from the selected event; the entry carries neither.
        val extras = jobs[0].extras
        assertEquals("42", extras.getString("eid"))
        assertEquals("7", extras.getString("pid"))

        val service = Robolectric.setupService(PrireRoJobService::class.java)
        // onStartJob is driven by the job's own extras; their title and body are expected as the
        // notification's title and text.
        service.onStartJob(jobParameters(extras))
        val shown = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, shown.size)
        assertEquals("Keynote", shown[0].extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Starts soon", shown[0].extras.getString(NotificationCompat.EXTRA_TEXT))
    }

    @Test
    fun nothingIsQueuedWithoutAnEventAndASingleNotificationTakesItsTextAsBody() {
        val inAnHour = System.currentTimeMillis() / 1000 + 3600
        // A function, so each scheduleAll call gets freshly built maps. Here the single
        // notification is a map rather than a list, and a "notifications" value of null is
        // expected to queue nothing.
        fun entries() = listOf(
            mapOf("notifications" to mutableMapOf<String, Any?>("title" to "Lunch", "text" to "Hall B", "timestamp" to inAnHour)),
            mapOf("notifications" to null),
        )
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

        // No event is selected yet, so no job may be queued.
        NotificationScheduler.instance().scheduleAll(context, entries())
        assertEquals(0, jobScheduler.allPendingJobs.size)

        selectEvent()
        NotificationScheduler.instance().scheduleAll(context, entries())
        val jobs = jobScheduler.allPendingJobs
        assertEquals(1, jobs.size)
        // The lone notification's "text" is expected under the "subtitle" extra.
        assertEquals("Lunch", jobs[0].extras.getString("title"))
        assertEquals("Hall B", jobs[0].extras.getString("subtitle"))
    }

    @Test
    fun aJoinedEventsScheduledNotificationsAreFetchedFromItsNodeAndShown() {
        val server = standInWithEvent()
        try {
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            var waited = 0
            // The joined event's notifications are fetched asynchronously. The loop idles the main
            // looper up to 500 times, 20 ms apart (about 10 s), until a job is pending.
            while (jobScheduler.allPendingJobs.isEmpty() && waited++ < 500) {
                ShadowLooper.idleMainLooper(); Thread.sleep(20)
            }
            // The node's push-delivered entry is not queued
            val jobs = jobScheduler.allPendingJobs
            assertEquals(1, jobs.size)
            Robolectric.setupService(PrireRoJobService::class.java).onStartJob(jobParameters(jobs[0].extras))
            val shown = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
            assertEquals("Closing keynote", shown.single().extras.getString(NotificationCompat.EXTRA_TITLE))
        } finally {
            server.stop()
        }
    }
}
