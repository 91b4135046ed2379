/*
 * Declares a contract that packs a size and a progress into one Long, with two readers that turn
 * that Long back into a Float, plus TextSink and LockEvents callback interfaces.
 */
package o

import com.prirero.android.lock.data.LockFieldType

interface LockCallbacks {
    fun progressOf(packedProgress: Long): Float
    fun fractionOf(packedProgress: Long): Float
    fun pack(size: Float, progress: Float): Long

    interface TextSink {
        fun save(url: String, text: String, key: String)
    }

    interface LockEvents {
        fun onUnlockStarted()
        fun onUnlockFailed()
        fun onLockCleared()
        fun onMessage(text: String?)
        fun onPinEntered()
        fun onFieldUpdated(type: LockFieldType?, value: String?)
    }
}
