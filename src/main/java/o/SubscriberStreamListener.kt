/*
 * Copies audio being turned on or off into the subscriber's subscriberStates entry. Subscribers
 * without an entry are skipped by the safe call, and disconnect and reconnect do nothing.
 */
package o

import com.opentok.android.SubscriberKit

class SubscriberStreamListener internal constructor(private val callSession: VideoCallSession) : SubscriberKit.StreamListener {

    override fun onAudioEnabled(subscriber: SubscriberKit) {
        super.onAudioEnabled(subscriber)
        callSession.subscriberStates[subscriber]?.setAudioEnabled(true)
    }

    override fun onAudioDisabled(subscriber: SubscriberKit) {
        super.onAudioDisabled(subscriber)
        callSession.subscriberStates[subscriber]?.setAudioEnabled(false)
    }

    override fun onDisconnected(subscriber: SubscriberKit?) {}

    override fun onReconnected(subscriber: SubscriberKit?) {}
}
