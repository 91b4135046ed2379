package com.prirero.android.contentupdates

/** The event's current content versions (UUIDs) of its sessions, spot-man menu and translations; null when unknown. */
data class ContentChangeResponse(
    val sessions: String? = null,
    val navSpotman: String? = null,
    val i18n: String? = null,
)
