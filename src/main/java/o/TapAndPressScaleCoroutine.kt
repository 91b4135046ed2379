/*
 * Animates the value to 1 when target is true, otherwise to 0.8.
 */
package o

import androidx.compose.animation.core.AnimationSpec

internal suspend fun tapAndPressScaleCoroutine(
    source: AnimatedValue<Float, FloatVector>,
    target: Boolean,
    spec: AnimationSpec<Float>
): Unit {
    source.animateTo(if (target) 1.0f else 0.8f, spec)
}
