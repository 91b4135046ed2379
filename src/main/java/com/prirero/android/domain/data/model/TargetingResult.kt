package com.prirero.android.domain.data.model

/** Whether the event's user is among the targets of a piece of content (a morsel), as far as the app can tell. */
enum class TargetingResult {
    Targeted,
    NotTargeted,
    Unknown,
}

/**
 * Whether the user is targeted by the [targets] filters less the [exceptions]. No local targeting rule is in the
 * code (the event node answers targeting: LiveStreamDataSource.isTargeted), so the app cannot tell: Unknown,
 * and the caller leaves the question to the server.
 */
fun PrireRoEvent.isUserTargeted(targets: String, exceptions: String): TargetingResult = TargetingResult.Unknown
