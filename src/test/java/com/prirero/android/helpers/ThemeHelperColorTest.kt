/*
 * Checks how ContrastModeHelper reads a theme JSON. A dark appearance turns contrast mode on, and
 * #RRGGBB and #AARRGGBB strings are parsed. A colour that cannot be parsed, or is missing, falls
 * back to a default.
 */
package com.prirero.android.helpers

import android.graphics.Color
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The theme's colour rules as the contrast palette reads them. */
@RunWith(RobolectricTestRunner::class)
class ThemeHelperColorTest {

    private val mapper = ObjectMapper()

    @Test
    fun contrastPaletteTakesParsedColoursAndFallsBackForMissingOrBadOnes() {
        val helper = ContrastModeHelper()
        helper.applyTheme(mapper.readTree(
            """{"appearance":"dark","primary_color":"#336699","foregroundColor1":"#80FF0000","backgroundColor1":"notacolor"}"""))

        assertEquals(ContrastModeHelper.Appearance.Dark, helper.appearance)
        assertEquals(true, helper.isContrastModeEnabled())
        assertEquals(Color.rgb(0x33, 0x66, 0x99), helper.getColor(ContrastModeColor.Primary))
        // Eight hex digits are read with alpha first, so #80FF0000 gives alpha 0x80 over pure red.
        assertEquals(Color.argb(0x80, 0xFF, 0, 0), helper.getColor(ContrastModeColor.Foreground1))
        // backgroundColor1 cannot be parsed, so getColor returns its own default, white here.
        assertEquals(Color.WHITE, helper.getColor(ContrastModeColor.Background1))
        // Background2 is absent from the theme, so the fallback passed by the caller, blue, is
        // returned.
        assertEquals(Color.BLUE, helper.getColor(ContrastModeColor.Background2, Color.BLUE))
    }
}
