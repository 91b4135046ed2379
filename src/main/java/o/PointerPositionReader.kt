package o

import android.view.MotionEvent

/**
 * Reads the raw position of a pointer in a motion event, packed into a single value.
 */
internal object PointerPositionReader {
    @JvmStatic
    public fun readRawPosition(motionEvent: MotionEvent, pointerIndex: Int): Long {
        val rawX = motionEvent.getRawX(pointerIndex)
        val rawY = motionEvent.getRawY(pointerIndex)
        val xBits = rawX.toBits().toLong()
        // x in the upper 32 bits, y in the lower 32 bits
        return PointerOffset.fromPacked((rawY.toBits().toLong() and 0xffffffffL) or (xBits shl 32))
    }
}
