package com.prirero.android.contentupdates

/**
 * The content versions (UUIDs) of the event's sessions, menu and translations, keyed
 * SESSIONS_UPDATE / MENU_UPDATE / I18N_UPDATE, and whether a change only shows the "new content"
 * banner.
 */
data class ContentUUIDs(
    val updates: Map<String, String> = emptyMap(),
    val bannerOnly: Boolean = false
)
