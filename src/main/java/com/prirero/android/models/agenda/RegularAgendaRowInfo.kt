package com.prirero.android.models.agenda

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/** A session row of the agenda: a base row with its tags and its inline images (the speakers, by their titles). */
@JsonIgnoreProperties(ignoreUnknown = true)
class RegularAgendaRowInfo : BaseAgendaRowInfo() {
    var tags: List<Tag>? = null
    var inlineImages: List<InlineImage>? = null

    /** A coloured label of the session. */
    @Parcelize
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Tag(
        val label: String? = null,
        val fontColor: String? = null,
        val backgroundColor: String? = null,
    ) : Parcelable, Serializable

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class InlineImage(val title: String? = null) : Serializable
}
