package com.prirero.android.contentupdates

/** A signal that one kind of content changed: its [type] ("session/update", "i18n/update", ...), [id] and new [uuid]. */
data class ContentChangeSignal(
    val uuid: String? = null,
    val type: String? = null,
    val id: String? = null,
)
