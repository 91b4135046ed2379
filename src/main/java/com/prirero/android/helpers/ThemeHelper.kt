package com.prirero.android.helpers

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.models.EventTheme
import o.DeviceUtils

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

    fun resolveColor(text: String?, defaultColor: Int): Int = parseColor(text, defaultColor)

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

    val navigationBarTextColor: Int
        get() = accentColor()

    /** The colours of the default theme; default is the status bar colour for it. */
    fun themeColors(): Colors = Colors(primaryColor)

    class Colors(val default: Int)

    /**
     * The colour for the normal state and, when the second text parses, for the pressed and
     * selected states; null when the first does not parse.
     */
    private fun stateColors(color: String?, selectedColor: String?): ColorStateList? {
        val normal = parseColor(color) ?: return null
        val selected = parseColor(selectedColor) ?: return ColorStateList.valueOf(normal)
        return ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_selected), IntArray(0)),
            intArrayOf(selected, selected, normal)
        )
    }

    /** Fills the view's background with the colour, and with the selected colour while pressed or selected. */
    fun applyBackgroundTint(color: String?, selectedColor: String?, view: View) {
        val normal = parseColor(color) ?: return
        val selected = parseColor(selectedColor)
        if (selected == null) {
            view.setBackgroundColor(normal)
            return
        }
        val background = StateListDrawable()
        background.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(selected))
        background.addState(intArrayOf(android.R.attr.state_selected), ColorDrawable(selected))
        background.addState(IntArray(0), ColorDrawable(normal))
        view.background = background
    }

    /** The drawable's fill: the colour, and the selected colour while pressed or selected. */
    fun applyGradientColors(drawable: GradientDrawable, color: String?, selectedColor: String?) {
        stateColors(color, selectedColor)?.let { drawable.color = it }
    }

    /** The drawable's fill colour, when the text parses. */
    fun applyGradient(drawable: GradientDrawable, color: String?) {
        parseColor(color)?.let { drawable.setColor(it) }
    }

    /** A stroke of the given width (pixels) in the colour, when the text parses. */
    fun applyStroke(drawable: GradientDrawable, color: String?, width: Float) {
        parseColor(color)?.let { drawable.setStroke(width.toInt(), it) }
    }

    /** Tints the whole drawable with the colour, when the text parses. */
    fun applyTint(drawable: Drawable, color: String?) {
        parseColor(color)?.let { drawable.setTint(it) }
    }

    /** A filled shape (selected colour while pressed or selected) with a border of borderWidth dp. */
    fun applyBorderStyle(color: String?, selectedColor: String?, borderColor: String?, borderWidth: Int): Drawable {
        val drawable = GradientDrawable().mutate() as GradientDrawable
        applyGradientColors(drawable, color, selectedColor)
        applyStroke(drawable, borderColor, DeviceUtils.dpToPx(borderWidth.toFloat()))
        return drawable
    }

    /** The text colour, and the selected colour while pressed or selected; unchanged when the first does not parse. */
    fun applyColor(color: String?, selectedColor: String?, textView: TextView) {
        stateColors(color, selectedColor)?.let { textView.setTextColor(it) }
    }

    /**
     * A text shadow in the colour; the offset is "x,y" (or one number for both), a 1px shadow when
     * it gives none.
     */
    fun applyShadow(color: String?, offset: String?, textView: TextView) {
        val shadowColor = parseColor(color) ?: return
        val numbers = Regex("-?\\d+(\\.\\d+)?").findAll(offset.orEmpty()).map { it.value.toFloat() }.toList()
        val dx = numbers.getOrElse(0) { 1f }
        val dy = numbers.getOrElse(1) { dx }
        textView.setShadowLayer(1f, dx, dy, shadowColor)
    }

    /**
     * Loads the image (an asset, file or web address) as the view's background; while the view is
     * pressed or selected the selected image is shown when one is given. onLoaded runs once the
     * background is set.
     */
    fun applyImageBackground(image: String?, selectedImage: String?, view: View, context: Context, onLoaded: Runnable?) {
        if (image.isNullOrEmpty()) return
        Glide.with(context.applicationContext).load(image).into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                if (selectedImage.isNullOrEmpty()) {
                    view.background = resource
                    onLoaded?.run()
                    return
                }
                Glide.with(context.applicationContext).load(selectedImage).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(selected: Drawable, transition: Transition<in Drawable>?) {
                        val states = StateListDrawable()
                        states.addState(intArrayOf(android.R.attr.state_pressed), selected)
                        states.addState(intArrayOf(android.R.attr.state_selected), selected)
                        states.addState(IntArray(0), resource)
                        view.background = states
                        onLoaded?.run()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        view.background = resource
                        onLoaded?.run()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
            }

            override fun onResourceCleared(placeholder: Drawable?) {
            }
        })
    }

    companion object {

        /** Sets the drawable as the view's background. */
        @JvmStatic
        fun applyDrawable(drawable: Drawable?, view: View) {
            view.background = drawable
        }

        /** The text size in sp. */
        @JvmStatic
        fun applyFontSize(size: Float, textView: TextView) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        }

        @get:JvmName("instance")
        val instance: ThemeHelper by lazy { ThemeHelper() }

        @JvmStatic
        fun getInstance(): ThemeHelper = instance
    }
}
