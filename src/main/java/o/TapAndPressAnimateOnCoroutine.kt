/*
 * Animates the value to 1 when visible or to 0 otherwise, then signals completion.
 */
package o

import androidx.compose.animation.core.AnimationSpec

internal suspend fun tapAndPressAnimateOnCoroutine(
    animator: AnimatedValue<Float, FloatVector>,
    visible: Boolean,
    spec: AnimationSpec<Float>,
    onFinished: Function0<Unit>
): Unit {
    animator.animateTo(if (visible) 1.0f else 0.0f, spec)
    // Runs only after animateTo has returned.
    onFinished.invoke()
}
