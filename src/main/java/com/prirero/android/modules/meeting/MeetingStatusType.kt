/*
 * Defines the meeting response statuses, each with the string that block setup matches
 * case-insensitively.
 */
package com.prirero.android.modules.meeting

enum class MeetingStatusType(val value: String) {
    YES("yes"),
    NO("no"),
    MAYBE("maybe"),
    UNKNOWN("unknown")
}
