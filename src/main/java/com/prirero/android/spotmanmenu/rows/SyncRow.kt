package com.prirero.android.spotmanmenu.rows

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

/** The "synced at" row: its text, image and the time of the last sync (HH:mm:ss). */
data class SyncRow(
    val text: String? = null,
    val img: String? = null,
    val timeOfSync: String? = null,
    val themeOverrideRow: JsonNode = MissingNode.getInstance(),
    override val id: String = "",
    override val type: String = "sync",
) : Row()
