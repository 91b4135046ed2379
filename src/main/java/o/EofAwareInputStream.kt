package o

import java.io.InputStream

/**
 * An input stream that forwards every call to a delegate stream. Its [available] count stays
 * large until end of file is detected in the delegate and is 0 afterwards.
 */
internal class EofAwareInputStream(private val delegate: InputStream) : InputStream() {
    // Reported by available(); set to 0 once the delegate hits end of file.
    private var remaining = 1024 * 1024 * 1024

    override fun read(): Int {
        val next = delegate.read()
        return if (next == -1) {
            remaining = 0
            -1
        } else {
            next
        }
    }

    /**
     * An empty array returns 0, not -1, so end of file is not recorded here.
     */
    override fun read(b: ByteArray): Int {
        val read = delegate.read(b)
        return if (read == -1) {
            remaining = 0
            -1
        } else {
            read
        }
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val read = delegate.read(b, off, len)
        return if (read == -1) {
            remaining = 0
            -1
        } else {
            read
        }
    }

    override fun skip(n: Long): Long = delegate.skip(n)

    /**
     * Returns 1024 * 1024 * 1024 = 1,073,741,824 until the delegate reports end of file, then 0
     * for good.
     */
    override fun available(): Int = remaining

    override fun close() = delegate.close()
}
