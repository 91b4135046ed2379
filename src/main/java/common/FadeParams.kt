/*
 * Holds a target alpha and the animation spec used to reach it, with value equality over both
 * fields.
 */
package common

import androidx.compose.animation.core.FiniteAnimationSpec

class FadeParams(
    alpha: Float,
    val animationSpec: FiniteAnimationSpec<Float>
) {
    // The alpha passed in is kept as given.
    val alpha: Float = alpha

    /**
     * Alpha is compared with compareTo and hashed by its bit pattern, so instances that are equal
     * here also share a hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FadeParams) return false
        if (alpha.compareTo(other.alpha) != 0) return false
        if (animationSpec != other.animationSpec) return false
        return true
    }

    override fun hashCode(): Int {
        return alpha.toBits() * 31 + animationSpec.hashCode()
    }

    override fun toString(): String {
        return "Fade(alpha=$alpha, animationSpec=$animationSpec)"
    }
}
