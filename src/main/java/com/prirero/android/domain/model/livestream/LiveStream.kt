/*
 * Holds one live stream session's settings and feature flags, mapped to and from JSON by Jackson
 * with snake_case keys bound through JsonProperty. Two enabled flags take their defaults from
 * deprecated keys, and computed properties derive whether the session is streamless, whether it
 * should use web sockets, and whether it has been live long enough.
 */
package com.prirero.android.domain.model.livestream

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue

/**
 * Kotlin defaults may refer to earlier parameters, so when clapping or whoIsWatching is omitted it
 * copies deprecatedClapping or deprecatedWhoIsWatching; startTime and endTime hold seconds.
 */
data class LiveStream(
    val id: String,
    val url: String? = null,
    val expires: Long? = null,
    val width: Int,
    val height: Int,
    /*
        deprecated "clapping" field, used as the default for "clapping_enabled"
    */
    @JsonProperty("clapping")
    val deprecatedClapping: Boolean = false,
    @JsonProperty("clapping_enabled")
    val clapping: Boolean = deprecatedClapping,
    val qna: Boolean = false,
    @JsonProperty("polls_enabled")
    val poll: Boolean = false,
    val provider: Provider = Provider.STUDIO,
    val state: State = State.PENDING,
    @JsonProperty("polls_colours") val pollsColours: Map<String, String> = mapOf(),
    @JsonProperty("resolved_session_type")
    val resolvedSessionType: SessionType? = null,
    /*
        deprecated "who_is_watching" field, used as the default for "viewers_enabled"
    */
    @JsonProperty("who_is_watching")
    val deprecatedWhoIsWatching: Boolean = false,
    @JsonProperty("viewers_enabled")
    val whoIsWatching: Boolean = deprecatedWhoIsWatching,
    @JsonProperty("qna_anonymous_enabled")
    val anonymousEnabled: Boolean = false,
    @JsonProperty("qna_moderation_enabled")
    val qnaModerationEnabled: Boolean = false,
    @JsonProperty("qna_upvoting_enabled")
    val qnaUpvotingEnabled: Boolean = false,
    @JsonProperty("start_time")
    val startTime: Long? = null,
    @JsonProperty("end_time")
    val endTime: Long? = null,
    @JsonProperty("is_live")
    val isLive: Boolean = false,
    @JsonProperty("is_finished")
    val isFinished: Boolean = false,
    @JsonProperty("is_published")
    val isPublished: Boolean = false,
    @JsonProperty("analytic_params")
    val analyticParams: Map<String, Any>? = null,
    @JsonProperty("is_third_party")
    val is3rdParty: Boolean = false,
    @JsonProperty("live_captions_enabled")
    val liveCaptionsEnabled: Boolean = false,
    @JsonProperty("live_captions_labels")
    val liveCaptionsLabels: Map<String, String>? = null,
    @JsonProperty("live_captions_service") val liveCaptionsService: String? = null,
    @JsonProperty("multicast_session_id") val multicastSessionId: String? = null,
    @JsonProperty("version") val version: Int = 0,
    val cookies: Map<String, Any>? = null
) {
    // True either from the provider or from the resolved session type, so an in-person session
    // counts as streamless whatever its provider is.
    val streamLess: Boolean get() = Provider.STREAMLESS == provider || SessionType.IN_PERSON == resolvedSessionType
    // Third-party sessions use web sockets even though they are not streamless.
    val useWebSockets: Boolean get() = streamLess || Provider.THIRD_PARTY == provider

    // startTime is in seconds and is scaled to milliseconds before comparing with the clock. For
    // example, startTime 1000 and a clock of 1030000 ms gives 30000, which is true. A null
    // startTime counts as 0, so any LIVE stream then counts as started.
    val alreadyStarted: Boolean get() = State.LIVE == state
            && System.currentTimeMillis() - (startTime ?: 0L) * 1000L >= 30000

    // Because JsonValue is on the getter, each constant is written as its type string.
    enum class Provider(@get:JsonValue val type: String) {
        RTMPS(""),
        THIRD_PARTY(""),
        STUDIO("studio"),
        STREAMLESS("none")
    }

    // Each state is written as its lowercase type string.
    enum class State(@get:JsonValue val type: String) {
        PENDING("pending"),
        LIVE("live"),
        FINISHED("finished"),
        PUBLISHED("published")
    }

    // Only IN_PERSON affects the computed properties above.
    enum class SessionType(@get:JsonValue val type: String) {
        REMOTE("remote"),
        IN_PERSON("in_person")
    }
}
