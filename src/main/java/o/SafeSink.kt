/*
 * Wraps a ByteSink so that I/O exceptions go to a callback instead of reaching the caller. The
 * failed flag is set by any call that fails and makes later writes and flushes skip the delegate.
 */
package o

import java.io.IOException

// Reports the first write, flush or close failure through onError; after a failed write, further data is discarded.
class SafeSink(delegate: ByteSink, private val onError: (IOException) -> Unit) : DelegatingSink(delegate) {
    private var failed: Boolean = false

    override fun write(source: DataBuffer, byteCount: Long) {
        if (this.failed) {
            // Skipping consumes byteCount bytes from source, so the caller's buffer ends up as if
            // the write had succeeded.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            this.failed = true
            this.onError.invoke(e)
        }
    }

    override fun flush() {
        if (this.failed) return
        try {
            super.flush()
        } catch (e: IOException) {
            this.failed = true
            this.onError.invoke(e)
        }
    }

    override fun close() {
        // Close is still attempted after an earlier failure, so the delegate always gets its close
        // call.
        try {
            super.close()
        } catch (e: IOException) {
            this.failed = true
            this.onError.invoke(e)
        }
    }
}
