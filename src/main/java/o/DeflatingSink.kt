/*
 * Wraps a Sink so that written bytes are deflated and framed as a gzip stream. The constructor
 * writes a fixed header. Each write adds the chunk's uncompressed bytes to a CRC32 and then hands
 * them to a DeflaterSink. close finishes the deflate data and appends the CRC and the input size
 * as a trailer. Header, body and trailer all pass through one BufferedSink, so they stay in that
 * order.
 */
package o

import java.util.zip.CRC32
import java.util.zip.Deflater

class DeflatingSink(sink: Sink) : Sink {
    private val realSink = BufferedSink(sink)
    /**
     * With nowrap set to true the Deflater emits raw deflate data with no zlib header or checksum,
     * because this class writes the gzip framing itself.
     */
    private val deflater = Deflater(/* level = */ Deflater.DEFAULT_COMPRESSION, /* nowrap = */ true)
    private val deflaterSink = DeflaterSink(realSink, deflater)
    private val crc = CRC32()

    private var closed: Boolean = false

    init {
        // Deflater doesn't write a gzip header, so we need to do it here.
        val buffer = realSink.buffer
        buffer.writeShort(0x1f8b) // magic
        buffer.writeByte(0x08) // deflate
        buffer.writeByte(0) // flags
        buffer.writeInt(0) // mtime
        buffer.writeByte(0) // extra flags
        buffer.writeByte(0) // operating system
    }

    override fun write(source: Buffer, byteCount: Long) {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        if (byteCount == 0L) return

        // Update the CRC with the uncompressed bytes, then compress them.
        var head = source.head!!

        var toCopy = byteCount
        while (toCopy > 0L) {
            // Each pass hashes at most the readable bytes of one segment. For example, a 10-byte
            // write across segments holding 6 and 8 readable bytes hashes 6 bytes, then 4.
            val len = minOf(toCopy, (head.limit - head.pos).toLong()).toInt()
            crc.update(head.data, head.pos, len)
            toCopy -= len.toLong()
            head = head.next!!
        }

        // This runs after hashing because the call consumes the bytes from source and advances its
        // segments.
        deflaterSink.write(source, byteCount)
    }

    override fun flush() {
        deflaterSink.flush()
    }

    override fun timeout(): Timeout = realSink.timeout()

    override fun close() {
        if (closed) return

        // Each cleanup step runs even if an earlier one fails. Only the first error is kept, and
        // it is rethrown after closed is set, so a second close returns at once.
        var thrown: Throwable? = null
        try {
            deflaterSink.finish()
            // The trailer is little-endian, and both values are cut to their low 32 bits, so an
            // input larger than 4 GiB records its size modulo 2^32.
            realSink.writeIntLe(crc.value.toInt())
            realSink.writeIntLe(deflater.bytesRead.toInt())
        } catch (e: Throwable) {
            thrown = e
        }
        try {
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }
        try {
            realSink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        closed = true

        if (thrown != null) {
            throw thrown
        }
    }
}
