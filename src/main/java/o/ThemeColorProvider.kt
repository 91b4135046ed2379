package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

interface ThemeColorProvider {

    fun styleFor(
        key: String,
        json: JsonNode,
        contrastModeColor: ContrastModeColor,
    ): `ComposerImpl$createNode$3`

    fun secondaryColor(): Long

    fun colorFromJson(json: JsonNode, key: String, contrastModeColor: ContrastModeColor): Long

    fun colorForKey(key: String, json: JsonNode): Long

    fun defaultColor(): Long

    fun composeColorFromJson(json: JsonNode, key: String): `TextFieldKeyInput$process$2`

    fun primaryColor(): Long

    fun adjustColor(color: Long, contrastModeColor: ContrastModeColor, enabled: Boolean): Long

    fun isContrastMode(): Boolean

}
