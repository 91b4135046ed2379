/*
 * Builds the extras the notification job reads, wraps them in JobParameters by reflection, and
 * runs PrireRoJobService.onStartJob once. The notifications it posted are then counted through the
 * shadow of the notification manager.
 */
package com.prirero.android.services.job

import android.app.NotificationManager
import android.app.job.JobParameters
import android.content.Context
import android.os.PersistableBundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Scheduled local notifications: a job the scheduler queued (extras under its keys, JOB_KIND notification) whose
 * notification was cancelled shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduledNotificationJobTest {

    /** JobParameters has no public constructor: the system's one, with the extras and defaults for the rest. */
    private fun jobParameters(extras: PersistableBundle): JobParameters {
        // If several constructors tie for the most parameters, maxByOrNull keeps the first one
        // listed; any slot other than the bundle, boolean, int or long gets null.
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

    /**
     * Only status changes between calls, and the other extras stay fixed. The manager returned is
     * the application's, which records whatever the job posts.
     */
    private fun runJob(status: String): NotificationManager {
        val extras = PersistableBundle().apply {
            putInt("JOB_KIND", JobKindType.NOTIFICATION.code)
            putString("status", status)
            putString("eid", "e1")
            putString("pid", "p1")
            putString("title", "Keynote")
            putString("subtitle", "Starts in 10 minutes")
            putStringArray("urls", arrayOf("prirero://session/1"))
            putInt("sound", 1)
        }
        val service = Robolectric.setupService(PrireRoJobService::class.java)
        // A false result means the job has finished its work by the time onStartJob returns, so
        // the count can be read right away.
        assertEquals(false, service.onStartJob(jobParameters(extras)))
        return RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    @Test
    fun aCancelledJobShowsNothing() {
        // A cancelled job still carries a title and subtitle, yet nothing is posted, so the list
        // stays empty.
        assertEquals(0, shadowOf(runJob("cancelled")).allNotifications.size)
    }
}
