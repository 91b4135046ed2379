/*
 * Estimates fling distance and duration from an initial velocity, combining friction with a
 * deceleration derived once, at construction, from the supplied object's density.
 */
package o

import kotlin.math.exp

class FlingCalculator(
    val friction: Float,
    private val platformFlingScrollFriction: ComposedModifier,
) {
    val deceleration: Float = FlingPhysics.deceleration(platformFlingScrollFriction.density())

    fun flingInfo(initialVelocity: Float): FlingInfo {
        val physicalCoeff = friction * deceleration

        val splineDeceleration = FlingSpline.deceleration(initialVelocity, physicalCoeff)
        val decelMinusOne = FlingPhysics.decelerationRate() - 1.0

        // With r = decelerationRate and s = the spline value, distance = friction * deceleration *
        // exp(r / (r - 1) * s).
        val distance = (friction * deceleration * exp(FlingPhysics.decelerationRate() / decelMinusOne * splineDeceleration)).toFloat()
        // Duration is exp(s / (r - 1)) scaled by 1000 and truncated toward zero by toLong.
        val duration = (exp(splineDeceleration / decelMinusOne) * 1000.0).toLong()
        return FlingInfo(initialVelocity, distance, duration)
    }

    data class FlingInfo(
        val initialVelocity: Float,
        val distance: Float,
        val duration: Long,
    )
}
