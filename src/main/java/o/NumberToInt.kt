/*
 * Converts a numeric value to Int with Number.toInt, so fractions are dropped; a null or
 * non-Number argument makes the cast throw.
 */
package o

public object NumberToInt : Function1<Any?, Int> {
    override fun invoke(p1: Any?): Int {
        return (p1 as Number).toInt()
    }
}
