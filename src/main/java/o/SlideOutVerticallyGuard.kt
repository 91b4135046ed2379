/*
 * Forwards each density and unit conversion to the wrapped delegate, adding a wait whose
 * suspension depends on two public flags and a mutex.
 */
package o

import kotlinx.coroutines.sync.Mutex

class SlideOutVerticallyGuard(
    private val delegate: Density,
) : AwaitingDensity {

    var isOpen = false
    var isClosed = false
    /**
     * An unlocked mutex lets lock return at once; a held one suspends until unlocked.
     */
    val mutex = Mutex()

    override fun getDensity(): Float = delegate.getDensity()

    // Waits on the mutex unless the guard is already open or closed.
    override suspend fun awaitClosed(): Boolean {
        if (!isClosed && !isOpen) {
            mutex.lock()
        }

        // Read after any wait, so a flag set meanwhile is reported.
        return isClosed
    }

    override fun getFontScale() = delegate.getFontScale()
    override fun toDp(sp: Long): Float = delegate.toDp(sp)
    override fun roundToPx(dp: Float): Int = delegate.roundToPx(dp)
    override fun toSp(px: Int): Float = delegate.toSp(px)
    override fun roundToSp(px: Long): Int = delegate.roundToSp(px)
    override fun toIntSize(sp: Long): Long = delegate.toIntSize(sp)
    override fun toPackedSize(sp: Long): Long = delegate.toPackedSize(sp)
    override fun toPx(dp: Float): Float = delegate.toPx(dp)
    override fun toDp(px: Float): Float = delegate.toDp(px)


}
