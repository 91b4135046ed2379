/*
 * Decrypts a stream of whole 8-byte blocks. fillBuffer reads each block from the wrapped stream
 * and keeps one byte of lookahead so the last block can be found and its padding dropped.
 * processBlock packs the block into two big-endian ints, runs them through CipherCore.crypt with
 * the engine's sub-keys and rounds, and, in DECRYPT mode, XORs the result with the previous
 * ciphertext block. The read methods then hand out the decrypted bytes one at a time.
 */
package internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BlockInputStream extends FilterInputStream {

    private final int blockSize;

    private int limit;

    private int position;

    /**
     * Sentinel for "no byte read yet"; InputStream.read returns only -1 to 255, so a real byte can
     * never equal it.
     */
    private int lookahead = Integer.MAX_VALUE;

    /**
     * Initialization vector: this 64-bit value is chained into each block in {@link #DECRYPT} mode.
     */
    private byte[] iv;

    private byte[] block;

    private byte[] savedBlock;

    private int[] tempInts;

    private CipherEngine engine;

    private int cipherMode;

    private static final int DECRYPT = 2;

    public BlockInputStream(InputStream in, int[] key, byte[] initVec, int blockSize, boolean decrypt, int mode)
            throws IOException {
        super(in);
        // Clamped to 3..16 before it reaches the engine, e.g. 20 becomes 16 and 1 becomes 3; the
        // byte block itself stays 8 long.
        this.blockSize = Math.min(Math.max(blockSize, 3), 16);
        this.block = new byte[8];
        this.iv = new byte[8];
        this.savedBlock = new byte[8];
        this.tempInts = new int[2];
        // Starting both at 8 marks the block as used up, so the first read loads a block.
        this.position = 8;
        this.limit = 8;
        this.cipherMode = mode;
        // Outside DECRYPT mode initVec is ignored.
        if (cipherMode == DECRYPT) {
            System.arraycopy(initVec, 0, iv, 0, 8);
        }
        this.engine = new CipherEngine(key, this.blockSize, true, false);
    }

    @Override
    public final int read() throws IOException {
        this.fillBuffer();
        int pos = this.position;
        if (pos >= this.limit) {
            return -1;
        }
        this.position = pos + 1;
        return this.block[pos] & 0xff;
    }

    @Override
    public final int read(byte[] buffer, int offset, int len) throws IOException {
        int last = offset + len;
        int i = offset;
        for (; i < last; i++) {
            this.fillBuffer();
            int pos = this.position;
            if (pos >= this.limit) {
                // Returns the count copied so far, i - offset; e.g. offset 2, len 5 and a stream
                // that ends at i = 5 give 3.
                return i == offset ? -1 : len - (last - i);
            }
            this.position = pos + 1;
            buffer[i] = this.block[pos];
        }
        return len;
    }

    /**
     * @see java.io.InputStream#skip(long)
     */
    @Override
    public final long skip(long n) throws IOException {
        long i = 0;
        // Skips by reading, so every skipped block is still fetched and decrypted.
        for (; i < n && this.read() != -1; i++) ;
        return i;
    }

    /**
     * @see java.io.InputStream#available()
     */
    @Override
    public final int available() throws IOException {
        // May block while the next block is read and decrypted; counts only the bytes left in the
        // current block.
        this.fillBuffer();
        return this.limit - this.position;
    }

    /**
     * Marking not supported.
     */
    @Override
    public final boolean markSupported() {
        return false;
    }

    private void processBlock() {
        if (cipherMode == DECRYPT) {
            // Keep the ciphertext, since block is overwritten below and this copy becomes the next
            // iv.
            System.arraycopy(block, 0, savedBlock, 0, block.length);
        }
        final byte[] buf = block;
        final int[] temp = tempInts;
        int i = ((0xff & buf[0]) << 24) | ((0xff & buf[1]) << 16) | ((0xff & buf[2]) << 8) | (0xff & buf[3]);
        int j = ((0xff & buf[4]) << 24) | ((0xff & buf[5]) << 16) | ((0xff & buf[6]) << 8) | (0xff & buf[7]);
        CipherCore.crypt(i, j, false, blockSize, engine.subKeys, engine.rounds, temp);
        int r0 = temp[0];
        int r1 = temp[1];
        block[0] = (byte) (r0 >> 24);
        block[1] = (byte) (r0 >> 16);
        block[2] = (byte) (r0 >> 8);
        block[3] = (byte) r0;
        block[4] = (byte) (r1 >> 24);
        block[5] = (byte) (r1 >> 16);
        block[6] = (byte) (r1 >> 8);
        block[7] = (byte) r1;
        if (cipherMode == DECRYPT) {
            for (int k = 0; k < 8; k++) {
                block[k] = (byte) (block[k] ^ iv[k]);
            }
            System.arraycopy(savedBlock, 0, iv, 0, savedBlock.length);
        }
    }

    private int fillBuffer() throws IOException {
        if (lookahead == Integer.MAX_VALUE) {
            lookahead = in.read();
        }
        if (position == 8) {
            block[0] = (byte) lookahead;
            // An empty wrapped stream throws here instead of reading as -1.
            if (lookahead < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int count = 1;
            while (true) {
                // in.read may return fewer bytes than asked, so the loop runs until 8 are gathered
                // or it returns -1 or 0.
                int bytesRead = in.read(block, count, 8 - count);
                if (bytesRead <= 0) {
                    break;
                }
                count += bytesRead;
                if (count >= 8) {
                    break;
                }
            }
            if (count < 8) {
                throw new IllegalStateException("unexpected block size");
            }
            processBlock();
            // Read one byte ahead: -1 means this block is the last one.
            count = in.read();
            lookahead = count;
            // Example: if the last block decrypts to a final byte of 3, limit becomes 5 and only
            // its first five bytes are returned.
            this.position = 0;
            // on the last block, its final byte tells how many bytes are padding
            limit = count < 0 ? 8 - (block[7] & 0xff) : 8;
        }
        return this.limit;
    }
}
