/*
 * Implements a SpecificationComputer that stands for a check that has already failed. Construction
 * builds a WindowStrictModeException from the value and the message. compute then acts by mode: it
 * throws that exception in STRICT, logs the message under tag in LOG and does nothing in QUIET.
 * When it doesn't throw, it returns null. require returns this without testing its condition, so
 * chained checks keep the failure.
 */
package o

import androidx.window.core.SpecificationComputer
import androidx.window.core.WindowStrictModeException

private class VerifyingComputer<T : Any>(
    private val value: T,
    private val tag: String,
    private val message: String,
    private val logger: Logger,
    private val mode: SpecificationComputer.VerificationMode
) : SpecificationComputer<T>() {

    companion object {
        const val ENCODED_LIMIT = 62

        private val encodedBytes = byteArrayOf(
            0x71, -125, -106, -84, 11, -19, 23, 53, -60, 13, -11, 9, 59, -35, -31, 21,
            0, -6, 25, -28, 19, 0, 0, 34, -37, 9, -6, 10, -7, -4,
        )
    }

    private val exception: WindowStrictModeException

    init {
        // Creating the exception here captures the stack at construction time, so a throw in
        // STRICT mode reports where this computer was built rather than where compute was called.
        val outerTrace = WindowStrictModeException(createMessage(value, message))

        // Drops the two innermost captured frames so the reported trace starts closer to the
        // caller.
        val originStackTrace = outerTrace.stackTrace
            .drop(2)

        // Resolves the array element type by name from the encoded bytes.
        val seed = encodedBytes[16]
        // The loop fills length bytes. The first byte comes from seed, and each later byte is the
        // previous one minus the next table entry plus 2, read from index onward.
        var index = 4 - seed * 2
        var current = 106 - seed * 4
        val length = 27 - seed * 2
        val nameBytes = ByteArray(length)
        var position = -1
        val last = length - 1
        while (true) {
            position++
            nameBytes[position] = current.toByte()
            if (position == last) {
                break
            }
            val step = encodedBytes[index]
            index++
            current = current - step + 2
        }
        val elementType = Class.forName(String(nameBytes, Charsets.ISO_8859_1))

        // An empty array of the resolved type is handed to toArray, which allocates a result of
        // that type sized to the trimmed list. That result can then be assigned back as the
        // exception's trace.
        val combinedStackTrace = java.lang.reflect.Array.newInstance(elementType, 0) as Array<Any?>
        val composedStackTrace = (originStackTrace as java.util.Collection<*>).toArray(combinedStackTrace)

        outerTrace.stackTrace = composedStackTrace as Array<StackTraceElement>

        exception = outerTrace
    }

    override fun compute(): T? {
        when (mode) {
            SpecificationComputer.VerificationMode.STRICT -> throw exception
            SpecificationComputer.VerificationMode.LOG -> {
                logger.log(tag, createMessage(value, message))
            }
            SpecificationComputer.VerificationMode.QUIET -> {
                // No op.
            }
        }
        // Both modes that don't throw yield null.
        return null
    }

    override fun require(
        description: String,
        condition: (T) -> Boolean
    ): SpecificationComputer<T> {
        // The condition is never evaluated, so any further checks add nothing to this failed
        // result.
        return this
    }
}
