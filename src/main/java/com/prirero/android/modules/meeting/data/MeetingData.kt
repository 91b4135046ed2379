package com.prirero.android.modules.meeting.data

import java.io.Serializable

/**
 * The meeting a form edits, as its nav doc carries it: id, title, free-text location or the picked room
 * ("meeting_location"), start (seconds), duration (the option picked: its value in minutes and title), notes, the
 * invited participants (person documents) and external invitees (e-mail addresses).
 */
data class MeetingData(
    var meetingId: String? = null,
    var title: String? = null,
    var location: String? = null,
    var meetingLocation: String? = null,
    var startTime: Long? = null,
    var duration: MeetingDuration? = null,
    var notes: String? = null,
    var participants: List<Map<String, Any?>> = emptyList(),
    var externals: List<String> = emptyList(),
) : Serializable

/** A meeting's duration as the durations list offers it. */
data class MeetingDuration(
    var value: Int = 0,
    var title: String? = null,
) : Serializable
