/*
 * Builds avatar drawables from a text and a background color. The text is a participant's
 * initials, or a Greek letter plus a digit taken from a hash, and the color comes from a fixed
 * palette picked by a hash. Every builder calls config() on AvatarViewEntity.Builder before build.
 * colorFor, letterFor and initials are public, so callers can reuse the same mappings.
 */
package shared

import android.graphics.Color
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.Question
import o.TextDrawable as AvatarViewEntity
import java.util.Locale
import kotlin.math.absoluteValue

object Avatars {

    /**
     * Holds 25 entries, and letterFor indexes them by the absolute hash modulo the array size.
     */
    private val greekLetters: Array<String> =
        arrayOf(
            "α", "β", "γ", "δ", "ε", "ζ", "η", "θ", "ι",
            "κ", "λ", "μ", "ν", "ξ", "ο", "π", "ρ", "ς", "σ",
            "τ", "υ", "φ", "χ", "ψ", "ω"
        )

    /**
     * Avatar background colors, picked by hash code.
     */
    private val colorHexes: Array<String> =
        arrayOf(
            "#6F1E00", "#705000", "#886F65", "#74564A", "#3B2823",
            "#B04021", "#CC3E20", "#80762C", "#457A3B", "#305C28",
            "#36685D", "#10828F", "#C4281B", "#C73461", "#B22F5B",
            "#7D1F4E", "#B52C61", "#9E50B6", "#8232A4", "#612794",
            "#431E87", "#9B2EF5", "#A60064", "#700041", "#775BBC",
            "#6041B1", "#7355F6", "#5823E1", "#5E6CBB", "#3466F6",
            "#2F65B9", "#1E499C", "#1A2679", "#001082", "#001082",
            "#00185A", "#DA1F77", "#965635", "#6162A9", "#7CA00D",
            "#529AA3", "#296FB4", "#264C41", "#596D79", "#495A63",
            "#757575", "#616161", "#212121", "#E46C51", "#D08015"
        )

    /**
     * A question with a participant shows that participant's initials; otherwise it shows a letter
     * derived from the id hash. The color hashes pid when present and id otherwise, so questions
     * that share a pid share a color.
     */
    @JvmStatic
    fun avatarFor(question: Question): AvatarViewEntity =
        AvatarViewEntity.Builder()
            .config()
            .build(
                if (question.participant != null) initials(question.participant) else letterFor(question.id.hashCode()),
                colorFor((question.pid ?: question.id).hashCode())
            )

    /**
     * Passes id unchanged in the slot where the other builders pass a parsed color.
     */
    @JvmStatic
    fun avatarFor(composer: String, id: Int): AvatarViewEntity =
        AvatarViewEntity.Builder()
            .config()
            .build(composer, id)

    /**
     * Avatar drawn with the theme's text color on the navigation bar background color.
     * @param text String
     */
    fun avatarWithDefaultColor(text: String): AvatarViewEntity =
        AvatarViewEntity.Builder()
            .textColor(ThemeHelper.Companion.getInstance().accentColor())
            .config()
            .build(
                text,
                ThemeHelper.Companion.getInstance().let { helper ->
                    helper.parseColor(
                        helper.getTheme().default.path("navigation_bar").path("background_color").asText(),
                        -1
                    )
                }
            )

    /**
     * Picks from 50 colors. For example, hash -7 gives index 7 % 50 = 7, which is #80762C.
     */
    @JvmStatic
    fun colorFor(hashcode: Int): Int {
        val colorHex = colorHexes[hashcode.absoluteValue % colorHexes.size]
        return Color.parseColor(colorHex)
    }

    /**
     * The letter comes from the absolute hash modulo 25 and the digit from the hash's last decimal
     * place. For example, -37 gives 37 % 25 = 12, which is ν, and a digit of 7, so the result is
     * ν7.
     */
    @JvmStatic
    fun letterFor(hashcode: Int): String =
        greekLetters[hashcode.absoluteValue % greekLetters.size] + (hashcode % 10).absoluteValue

    /**
     * Takes the first character of the first and last space-separated parts and uppercases them.
     * "ada lovelace" gives AL, "ada" gives A, and an empty name gives an empty string.
     */
    @JvmStatic
    fun initials(name: String): String {
        val parts = name.split(" ")
        return "${parts.firstOrNull()?.getOrNull(0) ?: ""}${if (parts.size > 1) (parts.lastOrNull()?.getOrNull(0) ?: "") else ""}".uppercase(
            Locale.ROOT
        )
    }
}
