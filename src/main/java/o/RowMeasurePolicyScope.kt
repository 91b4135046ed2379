package o

import kotlinx.coroutines.CoroutineScope

// A [BooleanFlow] that is also a [CoroutineScope].
interface RowMeasurePolicyScope<T> : BooleanFlow<T>,
    CoroutineScope
