/*
 * Tappable side-menu item with a title, caption, image URL or icon, and the targets sent on tap;
 * every constructor parameter has a default, and the type is "item".
 */
package com.prirero.android.spotmanmenu.rows

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

/**
 * The annotation sits on the getter so that the overriding target property is still written under
 * the key "target".
 */
data class ItemRow(
    val title: String? = null,
    val caption: String? = null,
    val imgUrl: String? = null,
    @get:JsonProperty("target")
    override val target: List<String>? = null,
    override val id: String = "",
    val themeOverride: JsonNode = MissingNode.getInstance(),
    val availableOffline: Boolean = false,
    val icon: Int? = null,
    override val type: String = "item",
) : Row()
