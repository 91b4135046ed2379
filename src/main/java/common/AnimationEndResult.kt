/*
 * Pairs an animation's final progress state with the reason it ended.
 */
package common

import androidx.compose.animation.core.AnimationEndReason

class AnimationEndResult<T, V : AnimationVectorValue> constructor(
    @JvmField val endState: AnimationProgress<T, V>,
    @JvmField val reason: AnimationEndReason
)
