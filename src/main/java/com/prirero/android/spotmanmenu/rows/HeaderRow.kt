/*
 * Side-menu header row holding a title and theme override; its type defaults to "header", its id
 * to empty.
 */
package com.prirero.android.spotmanmenu.rows

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

data class HeaderRow(
    val title: String? = null,
    override val id: String = "",
    val themeOverride: JsonNode = MissingNode.getInstance(),
    override val type: String = "header",
) : Row()
