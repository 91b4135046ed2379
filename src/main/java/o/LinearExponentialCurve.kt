/*
 * Evaluates (a + b·x)·e^(c·x) + d at a Number argument, converting it to Double first.
 */
package o

import kotlin.math.exp

internal class LinearExponentialCurve(private val a: Double, private val b: Double, private val c: Double, private val d: Double) : (Any?) -> Any? {
    override fun invoke(x: Any?): Any? = (a + b * (x as Number).toDouble()) * exp(c * x.toDouble()) + d
}
