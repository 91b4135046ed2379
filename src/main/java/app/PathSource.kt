/*
 * Exposes a fixed location as a DataSource whose stream is opened through the opener on first
 * request and cached. An optional Closeable is released along with it. Every accessor and close
 * synchronize on the instance. After close, stream() and location() fail with
 * IllegalStateException.
 */
package app

import java.io.Closeable

class PathSource(
    scheduler: SourceLocation,
    batch: SourceOpener,
    label: String?,
    closeable: Closeable?,
    readerProvider: DataSource.Metadata?
) : DataSource() {

    val label: String? = label

    private val scheduler: SourceLocation
    private val batch: SourceOpener
    private val closeable: Closeable?
    private val readerProvider: DataSource.Metadata?
    private var plan: ReadableStream? = null
    /**
     * Once set, it is never cleared, so a closed source cannot be reopened.
     */
    private var isClosed: Boolean = false

    init {
        this.scheduler = scheduler
        this.batch = batch
        this.closeable = closeable
        this.readerProvider = readerProvider
    }

    override fun metadata(): DataSource.Metadata? = readerProvider

    // opened lazily on first access and cached until closed
    override
    fun stream(): ReadableStream =
        synchronized(this) {
            check(! isClosed) { "closed" }

            // The first call opens and buffers the stream, and later calls return that same
            // instance. This means the opener runs at most once per source.
            plan ?: BufferedStream(batch.open(scheduler))
                .also { plan = it }
        }

    override
    /**
     * Delegates to location(), so this also throws after close instead of returning null.
     */
    fun locationOrNull(): SourceLocation = location()

    override
    fun location(): SourceLocation =
        synchronized(this) {
            check(! isClosed) { "closed" }

            scheduler
        }

    override
    fun close() {
        synchronized(this) {
            isClosed = true
            // Errors while closing are swallowed, and calling close again just repeats these quiet
            // closes.
            plan?.let { IoUtils.closeQuietly(it) }
            closeable?.let { IoUtils.closeQuietly(it) }
        }
    }
}
