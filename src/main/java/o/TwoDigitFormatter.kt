/*
 * Formats the integer part zero-padded to at least two digits: 5 becomes 05.
 */
package o

object TwoDigitFormatter : (Number) -> String {
    override fun invoke(p1: Number) = String.format("%02d", p1.toInt())
}
