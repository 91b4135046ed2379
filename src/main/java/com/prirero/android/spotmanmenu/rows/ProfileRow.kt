/*
 * In the profile row, the list key and the tap targets are not fields of their own: they read
 * navDocId and navEventSpecs.
 */
package com.prirero.android.spotmanmenu.rows

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

/** The signed-in user's row: name, subtitle (and its translation key), photo and banner. */
data class ProfileRow(
    val name: String? = null,
    val subtitle: String? = null,
    val subtitleKey: String = "",
    val photoUrl: String? = null,
    val disablePhoto: Boolean = false,
    val banner: String = "",
    val navEventSpecs: List<String> = emptyList(),
    val navDocId: String = "",
    val rowThemeOverride: JsonNode = MissingNode.getInstance(),
    override val type: String = "profile",
) : Row() {
    /**
     * Ignored by Jackson, so the derived id is not written beside navDocId; an empty navDocId
     * gives an empty lazy-list key.
     */
    @get:JsonIgnore
    override val id: String
        get() = navDocId

    /**
     * Also ignored by Jackson; it returns navEventSpecs, an empty list by default, so it is never
     * null, unlike the base default.
     */
    @get:JsonIgnore
    override val target: List<String>
        get() = navEventSpecs
}
