package o

import java.util.Random

/**
 * A palette of fill colours for letter drawables (o.TextDrawable) and a random source to pick from it: the icon
 * bar's "+n" badge takes a random colour of DEFAULT.
 */
class ColorGenerator(val colors: List<Int>) {
    val random = Random(System.currentTimeMillis())

    companion object {
        @JvmField
        val DEFAULT = ColorGenerator(
            listOf(
                0xfff16364.toInt(), 0xfff58559.toInt(), 0xfff9a43e.toInt(), 0xffe4c62e.toInt(),
                0xff67bf74.toInt(), 0xff59a2be.toInt(), 0xff2093cd.toInt(), 0xffad62a7.toInt(), 0xff805781.toInt()
            )
        )
    }
}
