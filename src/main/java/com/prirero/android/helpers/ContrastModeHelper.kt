package com.prirero.android.helpers

import android.graphics.Color
import android.view.Choreographer
import com.fasterxml.jackson.databind.JsonNode

public class ContrastModeHelper private constructor(private val themeHelper: ThemeHelper) {
    
    @JvmField
    public var appearance: Appearance = Appearance.Default
    
    private var primaryColor: Int? = null
    private var foreground1: Int? = null
    private var foreground2: Int? = null
    private var background1: Int? = null
    private var background2: Int? = null
    private var background3: Int? = null
    private var background4: Int? = null
    private var background5: Int? = null
    
    public constructor() : this(ThemeHelper.getInstance())
    
    public fun applyTheme(node: JsonNode) {
        val appearanceName = node.path("appearance").asText()
        // Any value other than "dark" or "light", including a missing key, resets the appearance
        // to Default.
        appearance = when (appearanceName) {
            "dark" -> Appearance.Dark
            "light" -> Appearance.Light
            else -> Appearance.Default
        }
        
        // A missing or empty key reads as "" and yields null, so each call also clears any color
        // absent from the node. getColor then returns its fallback for it.
        primaryColor = node.path("primary_color").asText().takeIf(String::isNotEmpty)?.let(themeHelper::parseColor)
        foreground1 = node.path("foregroundColor1").asText().takeIf(String::isNotEmpty)?.let(themeHelper::parseColor)
        foreground2 = node.path("foregroundColor2").asText().takeIf(String::isNotEmpty)?.let(themeHelper::parseColor)
        background1 = node.path("backgroundColor1").asText().takeIf(String::isNotEmpty)?.let(themeHelper::parseColor)
        background2 = node.path("backgroundColor2").asText().takeIf(String::isNotEmpty)?.let(themeHelper::parseColor)
        background3 = node.path("backgroundColor3").asText().takeIf(String::isNotEmpty)?.let(themeHelper::parseColor)
        background4 = node.path("backgroundColor4").asText().takeIf(String::isNotEmpty)?.let(themeHelper::parseColor)
        background5 = node.path("backgroundColor5").asText().takeIf(String::isNotEmpty)?.let(themeHelper::parseColor)
    }
    
    public fun isContrastModeEnabled(): Boolean = appearance != Appearance.Default
    
    /**
     * Colors left unset by applyTheme return fallback, which is white unless a caller passes
     * another value.
     */
    public fun getColor(color: ContrastModeColor, fallback: Int = Color.WHITE): Int {
        return when (color) {
            ContrastModeColor.Primary -> primaryColor
            ContrastModeColor.Foreground1 -> foreground1
            ContrastModeColor.Foreground2 -> foreground2
            ContrastModeColor.Background1 -> background1
            ContrastModeColor.Background2 -> background2
            ContrastModeColor.Background3 -> background3
            ContrastModeColor.Background4 -> background4
            ContrastModeColor.Background5 -> background5
        } ?: fallback
    }
    
    /** getColor's other call form: no palette colour named gives the fallback. */
    public fun colorFor(color: ContrastModeColor?, fallback: Int): Int = if (color == null) fallback else getColor(color, fallback)

    public companion object {
        /** getColor with its defaults mask, as the compiled callers pass it: bit 1 set takes the default fallback. */
        @JvmStatic
        public fun tintColorWithDefaults(helper: ContrastModeHelper, color: ContrastModeColor, fallback: Int, mask: Int, marker: Any?): Int =
            if (mask and 2 != 0) helper.getColor(color) else helper.getColor(color, fallback)
    }

    public enum class Appearance {
        Dark,
        Light,
        Default
    }
    
    /**
     * Choreographer frame callbacks fire once per post, so this must be posted again to run on a
     * later frame. Since runnable is a var, it can be swapped between frames.
     */
    public class FrameRunner(var runnable: Runnable) : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            runnable.run()
        }
    }
}
