/*
 * Holds one meeting block's content as a BlockContent subtype, filled by Jackson from JSON whose
 * snake_case keys map onto the constructor parameters. Keys the class does not declare are skipped
 * rather than failing the parse.
 */
package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockContent

/**
 * Status is the only mutable property, so it can change after parsing. meetingLocation is typed
 * Any?, so Jackson keeps whatever JSON shape arrives there without a fixed schema.
 */
@Suppress("MemberVisibilityCanBePrivate")
@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingContent(
        @JsonProperty("duration")
        val duration: Int,
        @JsonProperty("inviter")
        val inviter: String = "",
        @JsonProperty("location")
        val location: String = "",
        @JsonProperty("meeting_location")
        val meetingLocation: Any? = null,
        @JsonProperty("notes")
        val notes: String = "",
        @JsonProperty("title")
        val title: String = "",
        @JsonProperty("status")
        var status: String = "",
        @JsonProperty("start_time")
        val startTime: Long,
        @JsonProperty("end_time")
        val endTime: Long,
        @JsonProperty("participants")
        val participants: List<MeetingParticipant> = arrayListOf(),
        @JsonProperty("timestamp")
        val timestamp: Int,
        @JsonProperty("owner")
        private val owner: String = ""
) : BlockContent()
