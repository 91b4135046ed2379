package com.prirero.android.utils.analytics.events

import common.TimingProperty

/**
 * Sent when a live poll's push is shown: the poll execution and what it shows ("poll-execution" for a vote,
 * "poll-execution-result" for its results).
 */
class PollNotificationSeenEvent(executionId: String?, type: String) : Event("poll_notification_seen_evt") {
    init {
        setProperty(Property(executionId, type))
    }

    class Property(val executionId: String?, val type: String) : TimingProperty()
}
