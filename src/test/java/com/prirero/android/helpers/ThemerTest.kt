/*
 * Checks how themes are layered. For a nav, the layout defaults, the nav type's theme, the nav
 * id's theme and the doc's own theme are merged with rising priority. Device sections that match,
 * such as _phone and _android, are merged in, while _tablet and _ios are dropped. The last test
 * checks that applyTextStyle sets size, colour and alignment, and that a contrast palette colour
 * replaces the style colour while contrast mode is on.
 */
package com.prirero.android.helpers

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.prirero.android.models.EventTheme
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** How a screen's theme is put together from the event theme and drawn onto its views. */
@RunWith(RobolectricTestRunner::class)
class ThemerTest {

    private val mapper = ObjectMapperFactory.getObjectMapper()

    @Test
    fun navThemeLayersDefaultsTypeIdAndDocOverrideAndKeepsOnlyThisDevicesSections() {
        val theme = EventTheme(mapper.readTree(
            """{"layouts":{"view":{"background_color":"#111111","font_color":"#000001","inset_color":"#000002"}},
               "navs":{"enum_nav":{"view":{"font_color":"#222222","inset_color":"#222222"}},
                       "nav_x":{"view":{"font_color":"#333333",
                                        "_phone":{"border_color":"#444444"},
                                        "_tablet":{"border_color":"#555555"},
                                        "_ios":{"hidden":"true"}}}}}"""), false)
        val doc = mapper.readValue(
            """{"_id":"nav_x","type":"enum_nav","theme":{"view":{"background_color":"#666666"}}}""", NavDoc::class.java)

        // getNav picks its layers from the doc's _id (nav_x) and type (enum_nav); resolve then
        // reduces the "view" section for this device.
        val view = Themer.resolve("view", theme.getNav(doc))

        // Each key comes from the highest layer that sets it: background from the doc, font from
        // nav_x over enum_nav, inset from enum_nav over the layout default.
        assertEquals("#666666", view.path("background_color").asText())
        assertEquals("#333333", view.path("font_color").asText())
        assertEquals("#222222", view.path("inset_color").asText())
        // The test runs as a phone, so the _phone border is merged in and the _tablet one is
        // discarded along with the _ios hidden flag.
        assertEquals("#444444", view.path("border_color").asText())
        assertFalse(view.has("hidden"))
        assertFalse(view.has("_tablet"))

        // A row's theme: the list row defaults, then its row type's, then the row's own.
        val global = mapper.readTree("""{"list_row":{"font_color":"#000001","inset_color":"#000002"},"person_row":{"font_color":"#000003"}}""")
        // Layers run list_row, then person_row, then the row's own JSON, so font_color #000003
        // comes from person_row and inset_color #000004 from the row.
        val row = theme.getRow("person_row", global, mapper.readTree("""{"inset_color":"#000004"}"""))
        assertEquals("#000003", row.path("font_color").asText())
        assertEquals("#000004", row.path("inset_color").asText())
    }

    @Test
    fun everySectionThatMatchesThisDeviceIsMergedIn() {
        // A platform section and a form-factor section can both match; every matching section is
        // merged, not only the first.
        val view = Themer.resolve("view", mapper.readTree(
            """{"view":{"font_color":"#111111","_android":{"border_color":"#222222"},"_phone":{"inset_color":"#333333"}}}"""))

        assertEquals("#111111", view.path("font_color").asText())
        assertEquals("#222222", view.path("border_color").asText())
        assertEquals("#333333", view.path("inset_color").asText())
    }

    @Test
    fun textStyleSetsSizeColourAndAlignmentAndContrastModeOverridesTheColour() {
        val textView = TextView(RuntimeEnvironment.getApplication())
        val style = mapper.readTree("""{"title":{"font_size":"18","font_color":"#FB4F15","alignment":"right"}}""")

        Themer.applyTextStyle("title", textView, style, ContrastModeColor.Foreground1)

        // font_size is read in sp, so the expected pixel size depends on display density; the 0.01
        // delta absorbs float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, textView.resources.displayMetrics), textView.textSize, 0.01f)
        assertEquals(Color.rgb(0xFB, 0x4F, 0x15), textView.currentTextColor)
        // "right" maps to the layout-relative END gravity, so only the relative horizontal bits
        // are compared.
        assertEquals(Gravity.END, textView.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)

        // The contrast helper returned here is shared state; the finally block resets it with an
        // empty theme so later tests do not run in contrast mode.
        val contrast = o.DatadogUserInfoProvider.contrastModeHelper()
        contrast.applyTheme(mapper.readTree("""{"appearance":"dark","foregroundColor1":"#EEEEEE"}"""))
        try {
            Themer.applyTextStyle("title", textView, style, ContrastModeColor.Foreground1)
            // With a dark appearance, the Foreground1 palette colour replaces the style's #FB4F15.
            assertEquals(Color.rgb(0xEE, 0xEE, 0xEE), textView.currentTextColor)
        } finally {
            contrast.applyTheme(mapper.readTree("{}"))
        }
    }
}
