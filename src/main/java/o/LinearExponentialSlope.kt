/*
 * Evaluates (a·(1 + b·x) + c·b)·e^(b·x), the derivative of (a·x + c)·e^(b·x), at a Number
 * argument.
 */
package o

import kotlin.math.exp

internal class LinearExponentialSlope(private val a: Double, private val b: Double, private val c: Double) : (Any?) -> Any? {
    override fun invoke(x: Any?): Any? = (a * (1 + b * (x as Number).toDouble()) + c * b) * exp(b * x.toDouble())
}
