package com.prirero.android.helpers

import android.graphics.Color
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.models.EventTheme

/**
 * Holds the theme of the current event (the event's "theme" column, set by EventSyncManager when
 * an event is applied) and answers colours from it. Until an event is applied the theme is empty,
 * so every section reads as a MissingNode and every colour falls back to its default.
 *
 * theme, currentTheme(), themeConfig, config, blocks, getStyle(), getNavProvider(),
 * getNavHelper() and getThemeDirectives() are the names the screens use for the same EventTheme.
 */
class ThemeHelper private constructor() {

    @Volatile
    var eventTheme: EventTheme = EventTheme(MissingNode.getInstance(), false)

    val theme: EventTheme
        @JvmName("theme") get() = eventTheme

    val themeConfig: EventTheme
        get() = eventTheme

    val config: EventTheme
        get() = eventTheme

    val blocks: EventTheme
        get() = eventTheme

    fun getTheme(): EventTheme = eventTheme

    fun currentTheme(): EventTheme = eventTheme

    fun themeConfig(): EventTheme = eventTheme

    fun getStyle(): EventTheme = eventTheme

    fun getNavProvider(): EventTheme = eventTheme

    fun getNavHelper(): EventTheme = eventTheme

    fun getThemeDirectives(): EventTheme = eventTheme

    /**
     * A theme colour string ("#RRGGBB", "#AARRGGBB" or a colour name) as a colour int, or null
     * when the text is null, empty or does not parse.
     */
    fun parseColor(text: String?): Int? {
        if (text.isNullOrEmpty()) return null
        return try {
            Color.parseColor(text)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** Like parseColor(text), with defaultColor for a missing or unparsable colour. */
    fun parseColor(text: String?, defaultColor: Int): Int = parseColor(text) ?: defaultColor

    fun colorFrom(text: String?, defaultColor: Int): Int = parseColor(text, defaultColor)

    fun getColor(text: String?, defaultColor: Int): Int = parseColor(text, defaultColor)

    private fun navigationBar(): JsonNode = eventTheme.getDefault().path("navigation_bar")

    /** The event's brand colour: the default navigation bar background, black when unset. */
    val primaryColor: Int
        get() = parseColor(navigationBar().path("background_color").asText(), Color.BLACK)

    /** Links are drawn in the primary colour, like hashtags. */
    fun getLinkColor(): Int = primaryColor

    /** The colour drawn on the primary colour: the navigation bar title's font colour, white when unset. */
    fun accentColor(): Int = parseColor(navigationBar().path("title").path("font_color").asText(), Color.WHITE)

    /** The navigation bar's foreground: its title colour. */
    fun foregroundColor(): Int = accentColor()

    /** The colours of the default theme; default is the status bar colour for it. */
    fun themeColors(): Colors = Colors(primaryColor)

    class Colors(val default: Int)

    companion object {

        @get:JvmName("instance")
        val instance: ThemeHelper by lazy { ThemeHelper() }

        @JvmStatic
        fun getInstance(): ThemeHelper = instance
    }
}
