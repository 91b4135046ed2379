/*
 * True for numbers whose integer part is below 60; it bounds minute sequences.
 */
package o

object MinutesUnderSixty : (Number) -> Boolean {
    override fun invoke(p1: Number) = p1.toInt() < 60
}
