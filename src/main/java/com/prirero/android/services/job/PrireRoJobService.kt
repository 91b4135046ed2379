/*
 * Runs scheduled jobs whose extras carry a "JOB_KIND" code, and acts only on the notification
 * kind. For that kind it wraps the job parameters in a push message, checks its status, and then
 * either shows a debug "item received" notice or builds a notification with optional sound,
 * vibration and light. The result goes to NotificationHelper for display. All work happens
 * synchronously inside onStartJob. The context and resource overrides only delegate to the
 * superclass.
 */
package com.prirero.android.services.job

import android.app.Notification
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Bundle
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.TargetEventInfo
import common.BuildInfo
import common.DebugNotifications
import common.JobLogger
import common.ServiceTracker
import o.PushMessage as NotificationParams

class PrireRoJobService : JobService() {

    init {
        // Runs each time an instance is constructed, which is before the system can call
        // onStartJob on it.
        ServiceTracker.instance.onServiceCreated()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        if (params == null) throw RuntimeException("JobParameters are NULL!")
        if (params == null) throw RuntimeException("JobParameters are NULL!")
        // A missing "JOB_KIND" extra reads as 0 from the Bundle. Any kind other than NOTIFICATION
        // reaches the empty else branch, so the job just ends.
        when (JobKindType.fromCode(params.extras.getInt("JOB_KIND"))) {
            JobKindType.NOTIFICATION -> {
                JobLogger.onJobStarted()
                val jobParams = NotificationParams(params)
                // Valid only when a status is present and it is not "cancelled"
                if (jobParams.status?.equals("cancelled", ignoreCase = true) == false) {
                    val notificationUrls: List<String>? = jobParams.urls.asList()
                    var notification: Notification? = null
                    // The debug notice is used only in a debug configuration with no "silent"
                    // extra. Every other case builds a real notification, and in the debug branch
                    // `notification` stays null.
                    if (params.extras.get("silent") == null && BuildInfo.Debug.isDebugConfiguration()) {
                        DebugNotifications.Receiver.showItemReceived(notificationUrls)
                    } else {
                        val nextNotificationData = TargetEventInfo(
                                jobParams.eid, jobParams.pid)
                        val title = jobParams.title
                        val body = jobParams.text
                        var customData: Bundle? = null
                        // When the URL list is null, no custom data Bundle is built and null goes
                        // to the builder.
                        notificationUrls?.let {
                            customData = Bundle().apply {
                                putStringArrayList("notification_urls", ArrayList(it))
                                putString("event_id", nextNotificationData.eventId)
                                putString("person_id", nextNotificationData.personId)
                            }
                        }
                        val helper = NotificationHelper.createBuilder(NotificationHelper.Priority.DEFAULT, title, body, customData)
                        val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                        // Only the presence of these fields matters, not their values. The sound
                        // is always the device's default notification tone.
                        if (jobParams.sound != null) {
                            helper.setSound(notificationSound)
                        }
                        if (jobParams.vibrate != null) {
                            // Uses the vibrate pattern format: wait 200 ms, vibrate 200 ms, pause
                            // 200 ms, vibrate 200 ms.
                            helper.setVibrate(longArrayOf(200, 200, 200, 200))
                        }
                        if (jobParams.led != null) {
                            // Blinks a white LED, on 200 ms and off 200 ms.
                            helper.setLights(Color.parseColor("#FFFFFF"), 200, 200)
                        }
                        notification = helper.build()
                    }
                    NotificationHelper.showNotification(null, notification)
                } else {
                    JobLogger.error("Notification params are not valid!")
                }
            }
            else -> {
            }
        }
        // Returning false tells the system the work is finished, so jobFinished is never needed.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // False asks the system not to reschedule a job it stops.
        return false
    }

    /**
     * Declared public, which widens the superclass's protected visibility.
     */
    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }
}
