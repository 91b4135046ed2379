/*
 * Copies video being enabled or disabled into the subscriber's subscriberStates entry and ignores
 * the reason string. Subscribers with no entry are skipped, and the data and warning callbacks do
 * nothing.
 */
package o

import com.opentok.android.SubscriberKit

class SubscriberVideoListener internal constructor(private val callSession: VideoCallSession) : SubscriberKit.VideoListener {

    override fun onVideoEnabled(subscriber: SubscriberKit, reason: String?) {
        callSession.subscriberStates[subscriber]?.setVideoEnabled(true)
    }

    override fun onVideoDisabled(subscriber: SubscriberKit, reason: String?) {
        callSession.subscriberStates[subscriber]?.setVideoEnabled(false)
    }

    override fun onVideoDataReceived(subscriber: SubscriberKit?) {}

    override fun onVideoDisableWarning(subscriber: SubscriberKit?) {}

    override fun onVideoDisableWarningLifted(subscriber: SubscriberKit?) {}
}
