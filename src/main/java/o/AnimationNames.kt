package o

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

/** Compose animation-core's Animatable, AnimationVector1D and AnimationSpec under the names the compiled tap-and-press animations use. */
typealias AnimatedValue<T, V> = Animatable<T, V>

typealias FloatVector = AnimationVector1D

typealias MotionSpec<T> = AnimationSpec<T>
