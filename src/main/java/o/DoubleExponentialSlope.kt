/*
 * Evaluates a·b·e^(b·x) + c·d·e^(d·x), the derivative of a·e^(b·x) + c·e^(d·x), at a Number
 * argument.
 */
package o

import kotlin.math.exp

internal class DoubleExponentialSlope(
    private val a: Double,
    private val b: Double,
    private val c: Double,
    private val d: Double
) : (Any?) -> Any? {
    override fun invoke(x: Any?): Any? = a * b * exp(b * (x as Number).toDouble()) + c * d * exp(d * x.toDouble())
}
