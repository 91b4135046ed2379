/*
 * Wraps one MediaCodec output buffer as an encoded frame. The constructor fetches the buffer by
 * index and creates a completion future. close hands the buffer back to the codec once and settles
 * that future. Until then, buffer() exposes only the bytes from info.offset to info.offset +
 * info.size. The file also nests a small pool contract, a stack-like array pool and a lock-guarded
 * subclass of it.
 */
package o;

import android.media.MediaCodec;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class CodecOutputFrame
        implements EncodedFrame {
    /**
     * Set by the first close; afterwards buffer() throws, and later close calls do nothing.
     */
    private final AtomicBoolean closed;
    private final ByteBuffer buffer;
    private final MediaCodec codec;
    /**
     * Completes with null after a successful release, or exceptionally if the release throws
     * IllegalStateException.
     */
    public final ResultFuture<Void> future;
    private final CallbackToFutureAdapter.Completer<Void> completer;
    private final MediaCodec.BufferInfo info;
    private final int index;

    public CodecOutputFrame(MediaCodec codec, int index, MediaCodec.BufferInfo info)
            throws MediaCodec.CodecException {
        closed = new AtomicBoolean(false);
        this.codec = codec;
        this.index = index;
        this.buffer = codec.getOutputBuffer(index);
        this.info = info;

        // The reference goes to FutureResolver, and it is read on the line after getFuture
        // returns, because getFuture runs the resolver during the call.
        final AtomicReference<CallbackToFutureAdapter.Completer<Void>> completer = new AtomicReference<>();
        future = CallbackToFutureAdapter.getFuture(
                new FutureResolver(completer));

        this.completer = completer.get();
    }

    @Override
    public final void close() {
        // getAndSet lets only the first caller reach releaseOutputBuffer, even when several
        // threads close at once.
        if (closed.getAndSet(true)) {
            return;
        }
        try {
            // Passing false returns the buffer to the codec without rendering it to a surface.
            codec.releaseOutputBuffer(index, false);
        } catch (IllegalStateException exception) {
            // A codec in the wrong state is reported through the future rather than thrown to the
            // closer.
            completer.setException(exception);
            return;
        }
        completer.set(null);
    }

    @Override
    public final MediaCodec.BufferInfo info() {
        return info;
    }

    @Override
    public final ByteBuffer buffer() {
        if (closed.get()) {
            throw new IllegalStateException("encoded data is closed.");
        }
        // Position and limit are reset on each call, so an earlier reader's progress does not
        // carry over. For example, offset 16 and size 100 give position 16 and limit 116.
        this.buffer.position(info.offset);
        this.buffer.limit(info.offset + info.size);
        return this.buffer;
    }

    @Override
    public final long presentationTimeUs() {
        return info.presentationTimeUs;
    }

    @Override
    public final boolean isKeyFrame() {
        // Bit 0x1 is MediaCodec's key-frame flag.
        return (this.info.flags & 1) != 0;
    }

    @Override
    public final long size() {
        return (long) this.info.size;
    }

    /**
     * In SimplePool, acquire returns null when the pool is empty and release returns false when it
     * is full.
     */
    public interface Pool<T> {
        T acquire();

        boolean release(T instance);
    }

    public static class SimplePool<T> implements Pool<T> {
        /**
         * Pooled instances occupy indexes 0 to size-1, and the slots above size are null.
         */
        private final Object[] pool;

        private int size;

        public SimplePool(int maxPoolSize) {
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            this.pool = new Object[maxPoolSize];
        }

        @Override
        @SuppressWarnings("unchecked")
        public T acquire() {
            // Last in, first out: the most recently released instance comes back first, and its
            // slot is cleared so the pool keeps no reference to it.
            if (this.size > 0) {
                final int lastPooledIndex = this.size - 1;
                T instance = (T) pool[lastPooledIndex];
                this.pool[lastPooledIndex] = null;
                this.size--;
                return instance;
            }
            return null;
        }

        @Override
        public boolean release(T instance) {
            boolean inThePool = false;
            // This identity scan makes a second release of the same instance throw instead of
            // storing it twice. The cost grows with size.
            for (int i = 0; i < this.size; i++) {
                if (this.pool[i] == instance) {
                    inThePool = true;
                    break;
                }
            }
            if (inThePool) {
                throw new IllegalStateException("Already in the pool!");
            }
            // A full pool drops the instance and reports false.
            if (this.size < this.pool.length) {
                this.pool[this.size] = instance;
                this.size++;
                return true;
            }
            return false;
        }
    }

    public static final class SynchronizedPool<T> extends SimplePool<T> {
        /**
         * A private lock keeps outside code that synchronizes on the pool object from blocking
         * these calls.
         */
        private final Object lock = new Object();

        /**
         * Creates a new instance.
         *
         * @param maxPoolSize The max pool size.
         * @throws IllegalArgumentException If the max pool size is not greater than zero.
         */
        public SynchronizedPool(int maxPoolSize) {
            super(maxPoolSize);
        }

        @Override
        public T acquire() {
            synchronized (lock) {
                return super.acquire();
            }
        }

        @Override
        public boolean release(T element) {
            synchronized (lock) {
                return super.release(element);
            }
        }
    }
}
