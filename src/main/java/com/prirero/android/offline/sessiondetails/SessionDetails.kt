/*
 * Holds one session's display details and travels between Android components as a Parcelable whose
 * implementation @Parcelize generates.
 */
package com.prirero.android.offline.sessiondetails

import android.os.Parcelable
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import kotlinx.parcelize.Parcelize

/**
 * Every field but tags may be null; tags must be a non-null list, though it can be empty.
 */
@Parcelize
data class SessionDetails(
    val id: String?,
    val title: String?,
    val date: String?,
    val hours: String?,
    val location: String?,
    val isUserRegistered: Boolean?,
    val description: String?,
    val speakers: List<String>?,
    val tags: List<RegularAgendaRowInfo.Tag>,
) : Parcelable
