package shared

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The avatars of participants, authors and askers: the initials of the first and last word of a
 * name, and for an anonymous question a Greek letter with a digit and a colour, both taken from a hash whatever its sign.
 */
@RunWith(RobolectricTestRunner::class)
class AvatarsTest {

    @Test
    fun initialsTakeTheFirstAndLastWordsFirstLetters() {
        assertEquals("AL", Avatars.initials("ada king lovelace"))
        assertEquals("P", Avatars.initials("plato"))
        assertEquals("", Avatars.initials(""))
    }

    @Test
    fun aNegativeHashGivesTheSameLetterAndColourAsItsPositive() {
        assertEquals("γ7", Avatars.letterFor(-27))
        assertEquals("γ7", Avatars.letterFor(27))
        assertEquals(Color.parseColor("#700041"), Avatars.colorFor(-123))
        assertEquals(Avatars.colorFor(123), Avatars.colorFor(-123))
    }
}
