package com.prirero.android.spotmanmenu.rows

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

/** A bottom-bar tab shown as a row (the offline home lists the tabs that work offline). */
data class TabBarItemRow(
    val title: String? = null,
    val caption: String? = null,
    val imgUrl: String? = null,
    @get:JsonProperty("target")
    override val target: List<String>? = null,
    override val id: String = "",
    val themeOverride: JsonNode = MissingNode.getInstance(),
    val availableOffline: Boolean = false,
    override val type: String = "tab_bar_item",
) : Row()
