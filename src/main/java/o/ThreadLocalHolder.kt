package o

import java.util.concurrent.atomic.AtomicReference

// Holds one value per thread, keyed by the thread id.
class ThreadLocalHolder<T> {

    /**
     * The map reference is replaced only inside the lock in set; get reads whichever map is
     * current without locking.
     */
    private val holder: AtomicReference<SlotFactory.ThreadIdMap> = AtomicReference(ThreadIdMaps.empty())
    private val lock = Any()

    @Suppress("UNCHECKED_CAST")
    fun get(): T? {
        val current = holder.get()
        // Looks up a Thread through reflection, using names decoded from the table.
        val thread = try {
            val classNameIndex = (encoded[15] - 1).toByte()
            val classNameLength = encoded[15]
            val className = arrayOfNulls<Any>(1)
            decode(classNameIndex.toShort(), classNameLength, classNameLength.toShort(), className)
            val threadClass = Class.forName(className[0] as String)
            val methodIndex = encoded[15]
            val methodLength = (methodIndex - 1).toByte()
            val methodName = arrayOfNulls<Any>(1)
            decode(methodIndex.toShort(), methodLength, methodLength.toShort(), methodName)
            threadClass.getMethod(methodName[0] as String).invoke(null) as Thread
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        val threadID = thread.id
        val index = current.find(threadID)
        // A negative index means this thread never called set; the result is then null, the same
        // as a stored null.
        return if (index < 0) null else current.values[index] as T
    }

    fun set(value: T?) {
        // Looks up a Thread through reflection, using names decoded from the table.
        val thread = try {
            val classNameIndex = (encoded[15] - 1).toByte()
            val classNameLength = encoded[15]
            val className = arrayOfNulls<Any>(1)
            decode(classNameIndex.toShort(), classNameLength, classNameLength.toShort(), className)
            val threadClass = Class.forName(className[0] as String)
            val methodIndex = encoded[15]
            val methodLength = (methodIndex - 1).toByte()
            val methodName = arrayOfNulls<Any>(1)
            decode(methodIndex.toShort(), methodLength, methodLength.toShort(), methodName)
            threadClass.getMethod(methodName[0] as String).invoke(null) as Thread
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        val threadID = thread.id
        var foundAndSet = false
        // Lookup and insert share one lock, so two threads adding entries at once cannot swap in
        // maps that drop each other's entry.
        synchronized(lock) {
            val current = holder.get()
            val index = current.find(threadID)
            if (index < 0) {
                foundAndSet = false
            } else {
                current.values[index] = value
                foundAndSet = true
            }

            if (!foundAndSet) {
                holder.set(current.withEntry(threadID, value))
            }
        }

    }

    companion object {
        private val encoded = byteArrayOf(20, -4, 24, 28, 16, -5, -2, -15, 7, 4, -34, 18, 8, -15, -6, 1, -11, 19, -23, -53, 60, -13, 11, -9, -59, 36, 18, 8, -15, -6, 1)
        const val KEY = 77

        // Decodes a string from the encoded table into out[0].
        private fun decode(startSeed: Short, lengthSeed: Byte, valueSeed: Short, out: Array<Any?>) {
            // Output is lengthSeed * 3 + 13 bytes; for example, a lengthSeed of 1 gives 16 bytes.
            val length = lengthSeed * 3 + 13
            var current = valueSeed * 7 + 99
            var index = 15 - startSeed * 12
            val table: ByteArray? = encoded
            val data = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                position = 0
                current = index + current + 2
            } else {
                position = 0
            }

            while (true) {
                data[position] = current.toByte()
                if (position == last) {
                    // ISO_8859_1 maps each byte to one char, so the string length equals the byte
                    // count.
                    out[0] = String(data, Charsets.ISO_8859_1)
                    return
                }
                position++
                index++
                current = current + table!![index] + 2
            }
        }
    }
}
