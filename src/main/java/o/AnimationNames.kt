package o

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** Compose animation-core's Animatable and AnimationVector1D under the names the compiled tap-and-press animations use. */
typealias AnimatedValue<T, V> = Animatable<T, V>

typealias FloatVector = AnimationVector1D
