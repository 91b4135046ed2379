/*
 * Base analytics event whose fields carry Jackson names and construction-time defaults.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

import shared.EventTracker as EventSink

/**
 * Defaults are evaluated once for each instance when it is created: jitter is drawn from 0 to
 * 10000 inclusive, and the session id and timestamp are read at that moment. The field-level
 * JsonIgnore keeps doNotTrack out of Jackson output.
 */
open class PrireRoAnalyticsEvent(
    val name: String,
    @JsonProperty("document_id")
    val docId: String,
    @JsonProperty("document_type")
    val docType: String?,
    @JsonProperty("app_version")
    val appVersion: String = "2.20.0",
    val jitter: Long = (0..10000L).random(),
    @field:JsonIgnore
    val doNotTrack: Boolean = false,
    @JsonProperty("session_id")
    val sessionId: String? = EventSink.getInstance().getSessionId(),
    @JsonProperty("timestamp")
    val timeStamp: Long = System.currentTimeMillis(),
    @JsonProperty("offline_event")
    val offlineEvent: Boolean = false
) : Event(name, null)
