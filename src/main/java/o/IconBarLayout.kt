/*
 * Builds a horizontal row of 32dp square icons, each an ImageView showing a TextDrawable of a
 * short code, where every icon after the first overlaps the previous one by 12dp. Each addIcon
 * call increments count first. The first four calls then append a new icon, and later calls redraw
 * the last created icon as a "+N" badge instead. createIconView records that last icon in viewId
 * for addPlaceholder. iconLayoutParams reads count to choose the overlap, so count must already be
 * incremented when the view is built.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.prirero.android.helpers.ThemeHelper

import java.util.Collections

import o.ColorGenerator as ColorPalette

class IconBarLayout(val iconContext: Context) : LinearLayout(iconContext) {
    var count = 0
    var viewId = -1

    init {
        id = generateViewId()
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
    }

    class ClickRunner private constructor() : Runnable {
        lateinit var view: StartView

        constructor(view: StartView) : this() {
            this.view = view
        }

        override fun run() {
            Collections.emptyList<Any>()
        }
    }

    fun addIcon(code: String) {
        count = count + 1

        // For example, the fifth call has count 5, so the fourth icon is redrawn as "+2".
        if (count > 4) {
            addPlaceholder()
        } else {
            val iconView = createIconView()

            // This converts 32dp to pixels through the system density, so a density of 2.0 gives
            // 64px.
            val size = ((Resources.getSystem().displayMetrics.density * 32.0f).toInt())

            val iconBuilder = TextDrawable.Builder()
                .bold()
                .textColor(ThemeHelper.Companion.getInstance().accentColor())
                .width(size)
                .height(size)
                .config()
            val themeHelper = ThemeHelper.Companion.getInstance()
            // The second build argument is the theme's navigation_bar background_color, parsed
            // with -1 passed as the second parseColor argument.
            iconBuilder
                .build(
                    code,
                    themeHelper.parseColor(
                        themeHelper.themeConfig().default.path("navigation_bar").path("background_color").asText(),
                        -1
                    )
                ).let {
                    iconView.setImageDrawable(
                        it
                    )
                }
            addView(iconView)
        }
    }

    // replaces the last icon with a counter of the icons beyond the third
    fun addPlaceholder() {
        // This is null until an icon has been created, and the safe call below then skips the
        // redraw.
        val iconView = findViewById<ImageView>(viewId)
        val size = ((Resources.getSystem().displayMetrics.density * 32.0f).toInt())

        val badge = TextDrawable.Builder()
            .width(size)
            .height(size)
            .config()
            .build(
                "+" + (count - 3),
                randomIconCode(),
            )
        iconView?.setImageDrawable(badge)
    }

    /**
     * This picks a random entry from ColorPalette.DEFAULT's colors, which is passed as the badge's
     * second build argument.
     */
    private fun randomIconCode() = with(ColorPalette.DEFAULT) {
        colors[random.nextInt(colors.size)]
    }

    private fun createIconView(): ImageView {
        val iconView = ImageView(iconContext)
        iconView.id = generateViewId()
        iconView.scaleType = ImageView.ScaleType.FIT_CENTER
        iconView.layoutParams = iconLayoutParams()
        // Only the most recently created view is remembered, so placeholders always target the
        // last icon.
        viewId = iconView.id
        return iconView
    }

    fun iconLayoutParams(): LayoutParams {
        val size = ((Resources.getSystem().displayMetrics.density * 32.0f).toInt())
        val params = LayoutParams(size, size)
        if (count != 1) {
            //for every subsequent icon add an overlap
            params.leftMargin = ((Resources.getSystem().displayMetrics.density * -12.0f).toInt())
        }
        return params
    }
}
