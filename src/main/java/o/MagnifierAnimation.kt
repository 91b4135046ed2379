package o

import kotlinx.coroutines.CoroutineScope

// Snaps the value to 1, then animates it back to 0.
internal class MagnifierAnimation(
    private val e: ValueAnimatable<Float, FloatVector>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Snapping first restarts the fade at full opacity even while a fade is already running.
        e.snapTo(1f)
        val type = CursorDefaults.fadeSpec()
        e.animateTo(0f, type)
    }
}
