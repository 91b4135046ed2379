package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * A participant of a meeting as its block lists them: first and last name, full name and photo (read under the
 * mapper's snake_case names: name, last_name, full_name, image_url).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingParticipant(
    val name: String = "",
    val lastName: String = "",
    val fullName: String = "",
    val imageUrl: String = "",
) : Serializable
