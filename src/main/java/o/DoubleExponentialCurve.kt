/*
 * Evaluates a·e^(b·x) + c·e^(d·x) + e at a Number argument. Any other argument throws
 * ClassCastException.
 */
package o

import kotlin.math.exp

internal class DoubleExponentialCurve(
    private val a: Double,
    private val b: Double,
    private val c: Double,
    private val d: Double,
    private val e: Double
) : (Any?) -> Any? {
    override fun invoke(x: Any?): Any? = a * exp(b * (x as Number).toDouble()) + c * exp(d * x.toDouble()) + e
}
