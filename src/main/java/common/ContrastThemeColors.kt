package common

import android.graphics.Color
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import o.DatadogUserInfoProvider as HelperProvider

class ContrastThemeColors : ThemeColors {

    private val themeHelper = ThemeHelper.getInstance()
    private val contrastHelper = HelperProvider.contrastModeHelper()

    /**
     * Title font colour of the navigation bar: the theme's value under the default appearance,
     * otherwise the contrast palette's Primary colour.
     */
    private val navigationBarColor: Long
        get() {
            val navigationBarColor = themeHelper.currentTheme().default.path("navigation_bar")
            // Any appearance other than Default ignores the theme and reads the contrast palette.
            val color = when (contrastHelper.appearance) {
                ContrastModeHelper.Appearance.Default -> {
                    val titleFontColor = navigationBarColor.path("title").path("font_color").asText()
                    themeHelper.parseColor(titleFontColor, Color.WHITE)
                }
                else -> {
                    contrastHelper.getColor(ContrastModeColor.Primary, Color.BLACK)
                }
            }
            // The ARGB int goes into the upper 32 bits and the lower 32 stay zero. Black
            // 0xFF000000 becomes 0xFF00000000000000; sign-extension bits are shifted out.
            return ColorUtils.of(color.toLong() shl 32)
        }


    /**
     * Title colour of the navigation bar
     */
    override val backgroundSecondary: Long
        get() = navigationBarColor

    /**
     * Title colour of the navigation bar
     */
    override val switch: Long
        get() = navigationBarColor

    /**
     * Text style for the theme entry at [key]; the font size stays unspecified when the entry has none.
     */
    override fun textStyle(key: String, node: JsonNode, color: ContrastModeColor): TextAppearance {
        val style = Themer.styleNode(key, node)
        val fontSize = Themer.fontSize(style)
        val size = if (fontSize != null) {
            // The float's raw bits fill the low 32 bits and bit 32 is set as the unit tag. The
            // mask stops a negative float's sign extension from hiding that tag. For 16f, bits
            // 0x41800000 give 0x141800000.
            TextSizeUnit.of(fontSize.toFloat().toBits().toLong() and 0xffffffffL or 0x100000000L)
        } else {
            TextSizeUnit.unspecified()
        }
        val textColor = ColorUtils.of(Themer.fontColor(style, color).toLong() shl 32)
        return TextAppearance(textColor, size, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                null, null, 0L, null, 262140)
    }

    override fun themedColor(node: JsonNode, key: String, color: ContrastModeColor): Long =
            ColorUtils.of(Themer.contrastColor(key, node, color).toLong() shl 32)

    override fun plainColor(key: String, node: JsonNode): Long =
            ColorUtils.of(Themer.color(key, node).toLong() shl 32)

    override fun optionalColor(node: JsonNode, key: String): ColorUtils? {
        val number = Themer.colorOrNull(key, node)
        // The number is cut to an Int before packing. Null means the theme has no colour under
        // key.
        return if (number != null) ColorUtils.box(ColorUtils.of(number.toInt().toLong() shl 32)) else null
    }

    /**
     * Returns tinted icon colour based on the contrast settings
     *
     * @param baseColor      to be tinted.
     * @param defaultContrastColor colour to be used when high contrast is selected
     * @param shouldRemoveTint  when set, the icon is tinted only under the dark appearance
     * @return the contrast colour, or [baseColor] when no tint applies
     */
    override fun tintIconColor(
            baseColor: Long,
            defaultContrastColor: ContrastModeColor,
            shouldRemoveTint: Boolean
    ): Long {
        // Without shouldRemoveTint, any non-default appearance tints. With it, only Dark tints, so
        // other high-contrast appearances keep baseColor.
        val primaryColor = when {
            contrastHelper.appearance != ContrastModeHelper.Appearance.Default && !shouldRemoveTint ||
                    contrastHelper.appearance == ContrastModeHelper.Appearance.Dark && shouldRemoveTint -> {
                ColorUtils.of(ContrastModeHelper.tintColorWithDefaults(contrastHelper, defaultContrastColor, 0, 2, null)
                        .toLong() shl 32)
            }
            else -> baseColor
        }
        return primaryColor
    }

    /**
     * Every appearance other than Default counts as high contrast.
     */
    override fun isHighContrast(): Boolean =
            contrastHelper.appearance != ContrastModeHelper.Appearance.Default

    /**
     * Background colour of the navigation bar
     */
    override val menu: Long
        get() {
            // Under the default appearance this reads navigation_bar.background_color and falls
            // back to white. Otherwise it takes Background3, also defaulting to white.
            val menuBackground = themeHelper.currentTheme().default.path("navigation_bar")
            val color = when (contrastHelper.appearance) {
                ContrastModeHelper.Appearance.Default -> {
                    val backgroundColor = menuBackground.path("background_color").asText()
                    themeHelper.parseColor(backgroundColor, Color.WHITE)
                }
                else -> {
                    contrastHelper.getColor(ContrastModeColor.Background3, Color.WHITE)
                }
            }
            return ColorUtils.of(color.toLong() shl 32)
        }
}
